/*
 * Root Gson model of a vendor's settings. It holds scalar flags, a single minOrder string, and
 * lists of DeliveryFee, DeliveryTime, RestaurantTiming, RestaurantClosed and
 * RestaurantMinOrderAmount rows. The getters return the fields as they are, so absent keys reach
 * callers as null for boxed and list fields and as 0 for primitive ints.
 */
package com.obvolin.infoline.models.restaurant.vendor.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SettingsModel  implements Serializable {

  /**
   * The boxed Integer fields are null when their keys are absent. Unboxing a getter result into
   * int then throws NullPointerException.
   */
  @SerializedName("auto_accept")
  @Expose
  public Integer autoAccept;
  @SerializedName("min_order")
  @Expose
  public String minOrder;
  @SerializedName("delivery_radius")
  @Expose
  public Integer deliveryRadius;
  @SerializedName("open_now")
  @Expose
  public Integer openNow;
  @SerializedName("default_delivery_time")
  @Expose
  public Integer defaultDeliveryTime;
  /**
   * Each list field stays null when its key is missing. Callers must check for null before
   * iterating.
   */
  @SerializedName("delivery_fee")
  @Expose
  public List<DeliveryFee> deliveryFee = null;
  @SerializedName("delivery_time")
  @Expose
  public List<DeliveryTime> deliveryTime = null;
  @SerializedName("restaurant_timings")
  @Expose
  public List<RestaurantTiming> restaurantTimings = null;
  @SerializedName("restaurant_closed")
  @Expose
  public List<RestaurantClosed> restaurantClosed = null;
  /**
   * minOrderArr sits beside the single minOrder string. Nothing here keeps the two consistent.
   */
  @SerializedName("min_order_arr")
  @Expose
  public List<RestaurantMinOrderAmount> minOrderArr = null;
  /**
   * multiMoa and optedDelivery are primitives, so they read 0 when their keys are absent.
   */
  @SerializedName("multi_moa")
  @Expose
  public int multiMoa;
  @SerializedName("opted_delivery")
  @Expose
  public int optedDelivery;
  /**
   * 1 while the vendor may not change the settings.
   */
  @SerializedName("edit_locked")
  @Expose
  public int editLocked;

  public static final long serialVersionUID = 2360867775570906871L;

  public Integer getAutoAccept() {
    return autoAccept;
  }

  public Integer getDefaultDeliveryTime() {
    return defaultDeliveryTime;
  }

  public List<DeliveryFee> getDeliveryFee() {
    return deliveryFee;
  }

  public Integer getDeliveryRadius() {
    return deliveryRadius;
  }

  public List<DeliveryTime> getDeliveryTime() {
    return deliveryTime;
  }

  public String getMinOrder() {
    return minOrder;
  }

  public int getMultiMoa() {
    return multiMoa;
  }

  public Integer getOpenNow() {
    return openNow;
  }

  public int getOptedDelivery() {
    return optedDelivery;
  }

  /**
   * Returns the raw int. It is 0 when edit_locked is missing.
   */
  public int getEditLocked() {
    return editLocked;
  }

  public List<RestaurantClosed> getRestaurantClosed() {
    return restaurantClosed;
  }

  public List<RestaurantMinOrderAmount> getMinOrderArr() {
    return minOrderArr;
  }

  public List<RestaurantTiming> getRestaurantTimings() {
    return restaurantTimings;
  }
}
