/*
 * Gson model for one delivery fee row, holding min and max bounds, a fee, and further fields, all
 * kept as received. position has no Gson annotations and is set only through setPosition, so it
 * records where the row sits for the caller.
 */
package com.obvolin.infoline.models.restaurant.vendor.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliveryFee  implements Serializable {

  @SerializedName("min")
  @Expose
  public String min;
  @SerializedName("max")
  @Expose
  public String max;
  @SerializedName("delivery_fee")
  @Expose
  public String deliveryFee;
  /**
   * The Gson key in the JSON wins when present. When the key is absent, id keeps its initial 0
   * because Gson builds the object through the implicit no-arg constructor.
   */
  @SerializedName("id")
  @Expose
  public int id=0;
  /**
   * This is boxed, so it is null when exclude_delivery_fee is absent.
   */
  @SerializedName("exclude_delivery_fee")
  @Expose
  public Integer excludeDeliveryFee;
  @SerializedName("order_subtotal")
  @Expose
  public String orderSubtotal;

  /**
   * Not mapped to a JSON key. It defaults to 0 until setPosition is called.
   */
  public int position = 0;

  public static final long serialVersionUID = -7875085965799737898L;

  public String getDeliveryFee() {
    return deliveryFee;
  }

  public Integer getExcludeDeliveryFee() {
    return excludeDeliveryFee;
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

  public String getOrderSubtotal() {
    return orderSubtotal;
  }

  public void setPosition(int position) {
    this.position = position;
  }
}
