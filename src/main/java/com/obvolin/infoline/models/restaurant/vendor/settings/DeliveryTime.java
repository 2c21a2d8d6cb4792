/*
 * Gson model for one delivery time row, with min and max bounds and a time, all as strings.
 * position has no Gson annotations and is kept by the caller through setPosition.
 */
package com.obvolin.infoline.models.restaurant.vendor.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliveryTime  implements Serializable {

  @SerializedName("min")
  @Expose
  public String min;
  @SerializedName("max")
  @Expose
  public String max;
  @SerializedName("delivery_time")
  @Expose
  public String deliveryTime;
  /**
   * When the id key is absent, the field keeps this 0 because Gson runs field initializers through
   * the implicit constructor.
   */
  @SerializedName("id")
  @Expose
  public int id = 0;
  /**
   * Not tied to a JSON key. It stays 0 until setPosition is called.
   */
  public int position = 0;

  public static final long serialVersionUID = 8406344580891281596L;

  public String getDeliveryTime() {
    return deliveryTime;
  }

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

  public void setPosition(int position) {
    this.position = position;
  }
}
