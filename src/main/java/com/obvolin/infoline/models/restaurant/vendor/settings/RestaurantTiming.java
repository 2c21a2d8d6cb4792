/*
 * Gson model for one restaurant timing slot. Start and end times and uniqueNumber are kept as
 * unparsed strings, with a boxed dropDownId. position is not JSON-mapped and is kept by the caller
 * through setPosition.
 */
package com.obvolin.infoline.models.restaurant.vendor.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RestaurantTiming  implements Serializable {

  @SerializedName("start_time")
  @Expose
  public String startTime;
  @SerializedName("end_time")
  @Expose
  public String endTime;
  @SerializedName("unique_number")
  @Expose
  public String uniqueNumber;
  /**
   * This is boxed, so it is null when drop_down_id is absent. Check it before unboxing.
   */
  @SerializedName("drop_down_id")
  @Expose
  public Integer dropDownId;

  /**
   * Not tied to a JSON key. It stays 0 until setPosition is called.
   */
  public int position = 0;

  public static final long serialVersionUID = 4384248533673313450L;

  public Integer getDropDownId() {
    return dropDownId;
  }

  public String getEndTime() {
    return endTime;
  }

  public int getPosition() {
    return position;
  }

  public String getStartTime() {
    return startTime;
  }

  public String getUniqueNumber() {
    return uniqueNumber;
  }

  public void setPosition(int position) {
    this.position = position;
  }
}
