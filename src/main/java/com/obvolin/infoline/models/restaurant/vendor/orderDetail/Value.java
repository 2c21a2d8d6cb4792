/*
 * Gson model for one chosen value inside a customisation group. It keeps the count as a string and
 * converts it to an int on read.
 */
package com.obvolin.infoline.models.restaurant.vendor.orderDetail;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Value implements Serializable {

  @SerializedName("cust_val_name")
  @Expose
  public String name;
  @SerializedName("cust_val_count")
  @Expose
  public String count;

  public static final long serialVersionUID = -3257390961400921426L;

  public String getName() {
    return name;
  }

  /**
   * The parse never throws. Any failure collapses to 0.
   */
  public int getCount() {
    // Null or empty is replaced by "0" and written back into the field, so later reads of count
    // see "0".
    if(TextUtils.isEmpty(count))
      count="0";
    int count1 = 0;
    try {
      count1 = Integer.parseInt(count);
    } catch (Exception e) {
      // A non-integer such as "2.5", a padded value such as " 3", or a number outside the int
      // range all return 0. For example, "3" returns 3.
      count1 = 0;
    }
    return count1;
  }
}
