/*
 * Gson model for one entry in a sales earnings list. Each field is filled from the JSON key named
 * in its SerializedName, and the getters only read the values back. The amounts are primitive
 * doubles, so an absent or null key leaves 0.0, while orderId and promocode stay null.
 */
package com.obvolin.infoline.models.restaurant.vendor.MySalesModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Earning {

    @SerializedName("order_id")
    @Expose
    private String orderId;
    /**
     * Amounts are doubles, so sums built from them can show binary rounding; for example, 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    @SerializedName("netamount")
    @Expose
    private double netAmount;
    @SerializedName("restaurant_earnings")
    @Expose
    private double restaurantEarnings;
    @SerializedName("promocode_discount")
    @Expose
    private double promocodeDiscount;
    @SerializedName("promocode")
    @Expose
    private String promocode;
    @SerializedName("admin_commission")
    @Expose
    private double adminCommission;
    @SerializedName("delivery_fee")
    @Expose
    private double deliveryFee;
    @SerializedName("taxes")
    @Expose
    private double taxes;

    public double getAdminCommission() {
        return adminCommission;
    }

    public double getDeliveryFee() {
        return deliveryFee;
    }

    public double getNetAmount() {
        return netAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPromocode() {
        return promocode;
    }

    public double getPromocodeDiscount() {
        return promocodeDiscount;
    }

    public double getRestaurantEarnings() {
        return restaurantEarnings;
    }

    public double getTaxes() {
        return taxes;
    }
}
