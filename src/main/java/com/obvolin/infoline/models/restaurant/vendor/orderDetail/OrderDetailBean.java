/*
 * Root Gson model of one order's detail response. It nests a DeliveryAddres, a Customer and a list
 * of Dish, and each Dish holds CustomisationDetail groups of Value entries. Money amounts are
 * floats taken from the server as sent. The getters only return fields, so any null nested object
 * or list reaches the caller unchanged.
 */
package com.obvolin.infoline.models.restaurant.vendor.orderDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean implements Serializable {

  @SerializedName("order_id")
  @Expose
  public String orderId;
  @SerializedName("status")
  @Expose
  public String status;
  @SerializedName("promocode")
  @Expose
  public String promocode;
  @SerializedName("promocode_applied")
  @Expose
  public int promocodeApplied;
  @SerializedName("payment_mode")
  @Expose
  public String paymentMode;
  /**
   * The key keeps its capital I. Gson matches keys case-sensitively, so number_of_items would not
   * fill this field.
   */
  @SerializedName("number_of_Items")
  @Expose
  public int numberOfItems;
  /**
   * The class enforces no relation between subtotal, discount, fee, taxes and netAmount. netAmount
   * is whatever the server sent, not a sum computed here.
   */
  @SerializedName("subtotal")
  @Expose
  public float subtotal;
  @SerializedName("promocode_discount")
  @Expose
  public float promocodeDiscount;
  @SerializedName("delivery_fee")
  @Expose
  public float deliveryFee;
  @SerializedName("taxes")
  @Expose
  public float taxes;
  @SerializedName("netamount")
  @Expose
  public float netAmount;
  @SerializedName("created_at")
  @Expose
  public String createdAt;
  @SerializedName("special_instructions")
  @Expose
  public String specialInstructions;
  /**
   * The JSON key is spelled delivery_addres and must match exactly. Otherwise this field stays
   * null.
   */
  @SerializedName("delivery_addres")
  @Expose
  public DeliveryAddres deliveryAddress;
  /**
   * This is null when the dish key is absent. getDish returns this same list object, so changes
   * made through it alter the bean.
   */
  @SerializedName("dish")
  @Expose
  public List<Dish> dish = null;
  @SerializedName("customer")
  @Expose
  public Customer customer;
  /**
   * A readable address string, separate from the coordinate object above.
   */
  @SerializedName("delivery_address_full")
  @Expose
  public String deliveryAddressFull;

  public static final long serialVersionUID = 8717300588665695082L;

  public String getCreatedAt() {
    return createdAt;
  }

  public Customer getCustomer() {
    return customer;
  }

  public DeliveryAddres getDeliveryAddress() {
    return deliveryAddress;
  }

  public float getDeliveryFee() {
    return deliveryFee;
  }

  public String getDeliveryAddressFull() {
    return deliveryAddressFull;
  }

  public List<Dish> getDish() {
    return dish;
  }

  public float getNetAmount() {
    return netAmount;
  }

  public int getNumberOfItems() {
    return numberOfItems;
  }

  public String getOrderId() {
    return orderId;
  }

  public String getPaymentMode() {
    return paymentMode;
  }

  public String getPromocode() {
    return promocode;
  }

  public int getPromocodeApplied() {
    return promocodeApplied;
  }

  public float getPromocodeDiscount() {
    return promocodeDiscount;
  }

  public String getSpecialInstructions() {
    return specialInstructions;
  }

  public String getStatus() {
    return status;
  }

  public float getSubtotal() {
    return subtotal;
  }

  public float getTaxes() {
    return taxes;
  }
}
