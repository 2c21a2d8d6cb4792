/*
 * Gson-mapped tracking state for an order. It holds nested pickup and delivery points, the agent's
 * coordinates, name and phone, order status and text, images, a tracking link, and string flags
 * named showTookanMap, showTookanMap_v1 and showRiderStatus. The flag getters differ:
 * showRiderStatus and showTookanMap_v1 turn an empty value into "0" and store it, while
 * showTookanMap is returned as mapped and may be null. Most fields also have setters, so code can
 * build or patch an instance without JSON.
 */
package com.obvolin.infoline.models.restaurant.customer;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderTrackingVO {
    /**
     * The nested location objects stay null when their keys are absent, so null-check them before
     * reading coordinates.
     */
    @Expose
    @SerializedName("pickup_location")
    public OrderPickupLocationVO pickupLocation;
    @Expose
    @SerializedName("delivery_location")
    public OrderDeliveryLocationVO deliveryLocation;

    /**
     * Agent coordinates are strings and must be parsed before any numeric use.
     */
    @Expose
    @SerializedName("agent_latitude")
    public String agentLatitude;
    @Expose
    @SerializedName("agent_longitude")
    public String agentLongitude;
    @Expose
    @SerializedName("agent_name")
    public String agentName;
    @Expose
    @SerializedName("agent_phone")
    public String agentPhone;
    /**
     * orderStatus and tookanStatus are separate strings, and nothing in this class ties one to the
     * other.
     */
    @Expose
    @SerializedName("order_status")
    public String orderStatus;
    @Expose
    @SerializedName("order_text")
    public String orderText;
    /**
     * restaurantLocation, customerLocation, orderText and riderCar have setters but no getters, so
     * the public fields are their only read path.
     */
    @Expose
    @SerializedName("restaurant_location")
    public String restaurantLocation;
    @Expose
    @SerializedName("customer_location")
    public String customerLocation;
    @Expose
    @SerializedName("tookan_status")
    public String tookanStatus;
    @Expose
    @SerializedName("tracking_link")
    public String trackingLink;
    @Expose
    @SerializedName("rider_car")
    public String riderCar;
    @Expose
    @SerializedName("rider_image")
    public String riderImage;
    @Expose
    @SerializedName("order_image")
    public String orderImage;

    @Expose
    @SerializedName("showTookanMap")
    public String showTookanMap;

    @Expose
    @SerializedName("showTookanMap_v1")
    public String showTookanMap_v1;

    @Expose
    @SerializedName("showRiderStatus")
    public String showRiderStatus;


    public String getAgentLatitude() {
        return agentLatitude;
    }

    public String getAgentLongitude() {
        return agentLongitude;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getAgentPhone() {
        return agentPhone;
    }

    public OrderDeliveryLocationVO getDeliveryLocation() {
        return deliveryLocation;
    }


    public String getOrderImage() {
        return orderImage;
    }


    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderText(String orderText) {
        this.orderText = orderText;
    }

    public String getRiderImage() {
        return riderImage;
    }

    public void setRiderCar(String riderCar) {
        this.riderCar = riderCar;
    }

    public OrderPickupLocationVO getPickupLocation() {
        return pickupLocation;
    }

    public void setRestaurantLocation(String restaurantLocation) {
        this.restaurantLocation = restaurantLocation;
    }


    public String getShowRiderStatus() {
        // Null or empty becomes "0" and is written back, so later direct reads of the field also
        // see "0".
        if (TextUtils.isEmpty(showRiderStatus)) showRiderStatus = "0";
        return showRiderStatus;
    }

    public void setShowRiderStatus(String showRiderStatus) {
        this.showRiderStatus = showRiderStatus;
    }

    public void setRiderImage(String riderImage) {
        this.riderImage = riderImage;
    }


    public String getShowTookanMap_v1() {
        // Applies the same "0" default and write-back as getShowRiderStatus.
        if (TextUtils.isEmpty(showTookanMap_v1)) showTookanMap_v1 = "0";
        return showTookanMap_v1;
    }

    public void setAgentLatitude(String agentLatitude) {
        this.agentLatitude = agentLatitude;
    }


    public String getShowTookanMap() {
        // No default is applied: this returns whatever was mapped or set, including null.
        return showTookanMap;
    }

    public void setShowTookanMap(String showTookanMap) {
        // Setters store values exactly as given. The two defaulting getters still replace an empty
        // value on their next read.
        this.showTookanMap = showTookanMap;
    }

    public void setAgentLongitude(String agentLongitude) {
        this.agentLongitude = agentLongitude;
    }


    public String getTookanStatus() {
        return tookanStatus;
    }

    public void setShowTookanMap_v1(String showTookanMap_v1) {
        this.showTookanMap_v1 = showTookanMap_v1;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }


    public String getTrackingLink() {
        return trackingLink;
    }

    public void setTrackingLink(String trackingLink) {
        this.trackingLink = trackingLink;
    }

    public void setAgentPhone(String agentPhone) {
        this.agentPhone = agentPhone;
    }

    public void setPickupLocation(OrderPickupLocationVO pickupLocation) {
        this.pickupLocation = pickupLocation;
    }


    public void setDeliveryLocation(OrderDeliveryLocationVO deliveryLocation) {
        this.deliveryLocation = deliveryLocation;
    }

    public void setCustomerLocation(String customerLocation) {
        this.customerLocation = customerLocation;
    }

    public void setOrderImage(String orderImage) {
        this.orderImage = orderImage;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setTookanStatus(String tookanStatus) {
        this.tookanStatus = tookanStatus;
    }
}
