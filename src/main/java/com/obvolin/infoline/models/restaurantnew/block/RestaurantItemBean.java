/*
 * Gson model whose fields come from the JSON keys named in @SerializedName. Every value is kept as
 * a String except liveTracking, which is an int. Nothing is parsed or defaulted here, so the
 * status codes described on the class arrive as text.
 */
package com.obvolin.infoline.models.restaurantnew.block;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one item of a horizontal or vertical block on the restaurant home screen. An
 * item with is_restaurant "1" is a restaurant (is_multi_branch "1" when it has branches); any
 * other item is a directory business, opened by business_code. open_status is "0" closed, "2"
 * busy, else open; delivery_status "1" when it delivers; live_tracking 1 when orders are tracked.
 */
public class RestaurantItemBean implements Serializable {
    @SerializedName("block_item_id")
    @Expose
    public String blockItemId;
    @SerializedName("restaurant_id")
    @Expose
    public String restaurantId;
    /**
     * The key "name" fills restaurantName; business_name fills a separate field, businessName.
     */
    @SerializedName("name")
    @Expose
    public String restaurantName;
    @SerializedName("business_code")
    @Expose
    public String businessCode;
    @SerializedName("business_name")
    @Expose
    public String businessName;
    /**
     * isRestaurant and isMultiBranch are string flags and stay null when the key is absent, so
     * compare them with "1" as strings.
     */
    @SerializedName("is_restaurant")
    @Expose
    public String isRestaurant;
    @SerializedName("is_multi_branch")
    @Expose
    public String isMultiBranch;
    @SerializedName("image")
    @Expose
    public String image;
    /**
     * rating, order_time, min_order and delivery_fee arrive as unformatted strings and must be
     * parsed before any arithmetic.
     */
    @SerializedName("rating")
    @Expose
    public String rating;
    @SerializedName("subtitle")
    @Expose
    public String subtitle;
    @SerializedName("tag_line")
    @Expose
    public String tagLine;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("order_time")
    @Expose
    public String orderTime;
    @SerializedName("min_order")
    @Expose
    public String minOrder;
    /**
     * deliveryStatus and openStatus are string codes; compare them with "1", "0" or "2" as text,
     * not as numbers.
     */
    @SerializedName("delivery_status")
    @Expose
    public String deliveryStatus;
    @SerializedName("delivery_fee")
    @Expose
    public String deliveryFee;
    @SerializedName("open_status")
    @Expose
    public String openStatus;
    @SerializedName("offer")
    @Expose
    public String offer;
    /**
     * liveTracking is a primitive int, so a reply without the key leaves it at 0.
     */
    @SerializedName("live_tracking")
    @Expose
    public int liveTracking;

    public String getBlockItemId() {
        return blockItemId;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getIsRestaurant() {
        return isRestaurant;
    }

    public String getIsMultiBranch() {
        return isMultiBranch;
    }

    public String getImage() {
        return image;
    }

    public String getRating() {
        return rating;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTagLine() {
        return tagLine;
    }

    public String getCity() {
        return city;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getMinOrder() {
        return minOrder;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public String getOffer() {
        return offer;
    }

    public int getLiveTracking() {
        return liveTracking;
    }
}
