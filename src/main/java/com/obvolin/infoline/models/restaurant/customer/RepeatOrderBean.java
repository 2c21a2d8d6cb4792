/*
 * Gson-mapped data for repeating an order: the dishes, the restaurant's delivery fee, delivery
 * time and minimum order tables, location, payment mode and open status. The dish and table
 * entries reuse nested types of RestaurantDetailBean. The payment description is the one field
 * filled by code through its setter. getCardOnDelivery and getDecriptionPayMent replace an empty
 * value with a default and store it.
 */
package com.obvolin.infoline.models.restaurant.customer;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RepeatOrderBean {

    @Expose
    @SerializedName("dish")
    public List<RestaurantDetailBean.Dish> dish = null;
    /**
     * Has no Gson annotations; setDecriptionPayMent fills it.
     */
    public String decriptionPayMent;

    public void setDecriptionPayMent(String decriptionPayMent) {
        this.decriptionPayMent = decriptionPayMent;
    }

    @Expose
    @SerializedName("card_on_delivery")
    public String cardOnDelivery;
    @Expose
    @SerializedName("municipality_tax")
    public int municipalityTax;
    @Expose
    @SerializedName("lat")
    public String lat;
    @Expose
    @SerializedName("delivery_radius")
    public int deliveryRadius;

    @Expose
    @SerializedName("payment_mode")
    public String payment_mode;

    @Expose
    @SerializedName("opted_delivery")
    public int optedDelivery;

    @Expose
    @SerializedName("long")
    public String _long;

    @Expose
    @SerializedName("restaurant_name")
    public String restaurantName;

    @Expose
    @SerializedName("restaurant_delivery_fee")
    public List<RestaurantDetailBean.RestaurantDeliveryFee> restaurantDeliveryFees = null;


    @Expose
    @SerializedName("restaurant_delivery_time")
    public List<RestaurantDetailBean.RestaurantDeliveryTime> restaurantDeliveryTimes = null;
    /**
     * No getter is declared, so read this list through the public field.
     */
    @Expose
    @SerializedName("min_order_arr")
    public List<RestaurantDetailBean.RestaurantMinOrderAmount> minOrderAmounts = null;

    @Expose
    @SerializedName("open_now")
    public int openNow;

    /**
     * An int here, while MyOrderDetailBean keeps business_type_id as a String.
     */
    @Expose
    @SerializedName("business_type_id")
    public int businessTypeId;


    @Expose
    @SerializedName("min_order")
    public String minOrder;
    /**
     * The key is spelled "restaurent_id" and must match the JSON exactly.
     */
    @Expose
    @SerializedName("restaurent_id")
    public String restaurentId;
    @Expose
    @SerializedName("multi_moa")
    public int multi_moa;


    public String getCardOnDelivery() {
        // Null or empty becomes "0" and is written back to the field.
        if (TextUtils.isEmpty(cardOnDelivery)) cardOnDelivery = "0";
        return cardOnDelivery;
    }

    public int getDeliveryRadius() {
        return deliveryRadius;
    }

    public List<RestaurantDetailBean.Dish> getDish() {
        return dish;
    }

    public String getLat() {
        return lat;
    }

    public String getMinOrder() {
        return minOrder;
    }

    public int getMulti_moa() {
        return multi_moa;
    }

    public int getMunicipalityTax() {
        return municipalityTax;
    }

    public int getOpenNow() {
        return openNow;
    }

    public int getOptedDelivery() {
        return optedDelivery;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public String getDecriptionPayMent() {
        // Null becomes "", so this getter always returns a non-null string.
        if (TextUtils.isEmpty(decriptionPayMent)) decriptionPayMent = "";
        return decriptionPayMent;
    }

    public List<RestaurantDetailBean.RestaurantDeliveryFee> getRestaurantDeliveryFees() {
        return restaurantDeliveryFees;
    }

    public List<RestaurantDetailBean.RestaurantDeliveryTime> getRestaurantDeliveryTimes() {
        return restaurantDeliveryTimes;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getRestaurentId() {
        return restaurentId;
    }

    public String getLong() {
        return _long;
    }

    public int getBusinessTypeId() {
        return businessTypeId;
    }


}
