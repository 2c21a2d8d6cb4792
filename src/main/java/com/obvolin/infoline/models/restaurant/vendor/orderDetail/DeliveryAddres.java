/*
 * Gson model for the delivery coordinates of an order. Both coordinates are kept as strings from
 * address_lat and address_long, so callers must parse them before doing any arithmetic.
 */
package com.obvolin.infoline.models.restaurant.vendor.orderDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliveryAddres implements Serializable {

  @SerializedName("address_lat")
  @Expose
  public String latitude;
  @SerializedName("address_long")
  @Expose
  public String longitude;

  public static final long serialVersionUID = 6934703788641458157L;

  public String getLatitude() {
    return latitude;
  }

  public String getLongitude() {
    return longitude;
  }
}
