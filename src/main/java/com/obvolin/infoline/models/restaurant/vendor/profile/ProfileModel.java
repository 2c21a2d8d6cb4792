/*
 * Gson wrapper for the profile response. It maps the top-level data key to Data, and getData
 * returns null when that key is absent.
 */
package com.obvolin.infoline.models.restaurant.vendor.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfileModel implements Serializable {

  @SerializedName("data")
  @Expose
  public Data data;

  public static final long serialVersionUID = -6225200850866774724L;

  public Data getData() {
    return data;
  }
}
