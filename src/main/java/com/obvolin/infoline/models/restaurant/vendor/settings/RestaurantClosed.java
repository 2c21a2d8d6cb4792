/*
 * Gson model for one closed date of a restaurant. The date stays an unparsed string, and position
 * is tracked by the caller through setPosition.
 */
package com.obvolin.infoline.models.restaurant.vendor.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RestaurantClosed  implements Serializable {

  @SerializedName("date")
  @Expose
  public String date;
  /**
   * This is boxed but initialised to 0, so an absent closed_date_id key still reads as 0 rather
   * than null.
   */
  @SerializedName("closed_date_id")
  @Expose
  public Integer closedDateId=0;
  /**
   * Not mapped to JSON. It defaults to 0.
   */
  public int position = 0;

  public static final long serialVersionUID = -1985665566753102491L;

  public Integer getClosedDateId() {
    return closedDateId;
  }

  public String getDate() {
    return date;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }
}
