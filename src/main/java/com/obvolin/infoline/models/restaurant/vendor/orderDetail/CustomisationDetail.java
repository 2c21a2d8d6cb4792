/*
 * Gson model for one customisation group on a dish. Each group has a name, an int read from
 * multiselect, and a list of Value entries.
 */
package com.obvolin.infoline.models.restaurant.vendor.orderDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CustomisationDetail implements Serializable {

  @SerializedName("customisation_name")
  @Expose
  public String customisationName;
  /**
   * An absent multiselect key leaves this primitive at 0.
   */
  @SerializedName("multiselect")
  @Expose
  public int multiselect;
  /**
   * The JSON key is the singular value. The field stays null when the key is absent, so check it
   * before iterating.
   */
  @SerializedName("value")
  @Expose
  public List<Value> values = null;

  public static final long serialVersionUID = 4886075437272936345L;

  public String getCustomisationName() {
    return customisationName;
  }

  public int getMultiselect() {
    return multiselect;
  }

  public List<Value> getValues() {
    return values;
  }
}
