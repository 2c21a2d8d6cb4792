/*
 * Gson model for the customer block of an order detail. It maps the JSON keys name and
 * phone_number to strings and returns them unchanged through plain getters.
 */
package com.obvolin.infoline.models.restaurant.vendor.orderDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Customer implements Serializable {

  @SerializedName("name")
  @Expose
  public String name;
  @SerializedName("phone_number")
  @Expose
  public String phoneNumber;

  public static final long serialVersionUID = -3815999263066119823L;

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public String getName() {
    return name;
  }
}
