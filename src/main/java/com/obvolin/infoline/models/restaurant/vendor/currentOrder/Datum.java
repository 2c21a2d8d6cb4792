/*
 * Gson model for one current order. Scalar fields come straight from JSON keys, while "dish" and
 * "delivery_addres" decode into Dish and DeliveryAddres objects. The getters return the stored
 * references without copying them.
 */
package com.obvolin.infoline.models.restaurant.vendor.currentOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Datum implements Serializable {

    private final static long serialVersionUID = 3702136799530241558L;
    @SerializedName("order_id")
    @Expose
    private String orderId;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    /**
     * These are boxed Double and Long, so a missing or null key yields null, and unboxing it then
     * throws NullPointerException.
     */
    @SerializedName("netamount")
    @Expose
    private Double netAmount;

    @SerializedName("number_of_Items")
    @Expose
    private Long numberOfItems;

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * With no SerializedName, the JSON key under Gson's default naming policy is the field name
     * itself, "remarks".
     */
    @Expose
    private String remarks;

    /**
     * Declared as Object, so Gson stores whatever JSON type arrives: a String, a Double for
     * numbers, a LinkedTreeMap for objects, an ArrayList for arrays, or null.
     */
    @SerializedName("cancel_reason")
    @Expose
    private Object cancelReason;

    @SerializedName("dish")
    @Expose
    private List<Dish> dishes = null;
    
    @SerializedName("delivery_addres")
    @Expose
    private DeliveryAddres deliveryAddress;

    public Object getCancelReason() {
        return cancelReason;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public DeliveryAddres getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<Dish> getDishes() {
        return dishes;
    }

    public Double getNetAmount() {
        return netAmount;
    }

    public Long getNumberOfItems() {
        return numberOfItems;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }
}
