/*
 * Gson model for one minimum-order-amount row with min and max bounds as strings. position is set
 * by the caller and is not mapped to JSON.
 */
package com.obvolin.infoline.models.restaurant.vendor.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RestaurantMinOrderAmount  implements Serializable {

  @SerializedName("min")
  @Expose
  public String min;
  @SerializedName("max")
  @Expose
  public String max;
  /**
   * Defaults to "0". The default survives when the moa key is absent, because Gson runs
   * initializers through the implicit constructor.
   */
  @SerializedName("moa")
  @Expose
  public String moa="0";
  @SerializedName("id")
  @Expose
  public int id;
  /**
   * Defaults to 0 and is changed only through setPosition.
   */
  public int position = 0;

  public int getId() {
    return id;
  }

  public int getPosition() {
    return position;
  }

  public String getMax() {
    return max;
  }

  public String getMin() {
    return min;
  }

  public String getMoa() {
    return moa;
  }

  public void setPosition(int position) {
    this.position = position;
  }


}
