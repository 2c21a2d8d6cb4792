/*
 * Models a checkout refresh response that Gson maps from JSON: a list of Data, one per restaurant.
 * Each Data has its open state, a multi_moa flag, delivery fee, delivery time and minimum-order
 * lists reused from RestaurantDetailBean, and the dishes with their current prices. Each Dish
 * lists its Customised values by id and price. Only extraNote on Dish can be set; everything else
 * is read through getters once parsed.
 */
package com.obvolin.infoline.models.restaurant.resto_block;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obvolin.infoline.models.restaurant.customer.RestaurantDetailBean;

import java.util.List;

public class CheckOutUpdatedBean {
    @SerializedName("data")
    @Expose
    public List<Data> data = null;

    public List<Data> getData() {
        return data;
    }

    /**
     * Non-static inner classes: Customised, Data and Dish each hold a reference to an enclosing
     * CheckOutUpdatedBean, which is set only when they are constructed through an instance of it.
     */
    public class Customised {

        @SerializedName("value_id")
        @Expose
        public String valueId;
        @SerializedName("value_price")
        @Expose
        public String valuePrice;

        public String getValueId() {
            return valueId;
        }

        public String getValuePrice() {
            return valuePrice;
        }

    }

    public class Data {

        @SerializedName("dishes")
        @Expose
        public List<Dish> dishes;
        /**
         * multiMoa and openNow are ints, so a missing key reads as 0 and a non-numeric value fails
         * the parse.
         */
        @SerializedName("multi_moa")
        @Expose
        public int multiMoa;
        @SerializedName("open_now")
        @Expose
        public int openNow;
        @SerializedName("restaurant_delivery_fee")
        @Expose
        public List<RestaurantDetailBean.RestaurantDeliveryFee> deliveryFees;
        @SerializedName("restaurant_delivery_time")
        @Expose
        public List<RestaurantDetailBean.RestaurantDeliveryTime> deliveryTimes;
        @SerializedName("restaurant_id")
        @Expose
        public String restaurantId;
        @SerializedName("min_order_arr")
        @Expose
        public List<RestaurantDetailBean.RestaurantMinOrderAmount> minOrderAmounts;

        public List<Dish> getDishes() {
            return dishes;
        }

        public int getMultiMoa() {
            return multiMoa;
        }

        public int getOpenNow() {
            return openNow;
        }

        public List<RestaurantDetailBean.RestaurantDeliveryFee> getDeliveryFees() {
            return deliveryFees;
        }

        public List<RestaurantDetailBean.RestaurantDeliveryTime> getDeliveryTimes() {
            return deliveryTimes;
        }

        public String getRestaurantId() {
            return restaurantId;
        }

        public List<RestaurantDetailBean.RestaurantMinOrderAmount> getMinOrderAmounts() {
            return minOrderAmounts;
        }
    }

    public class Dish {


        @SerializedName("base_price")
        @Expose
        public String basePrice;

        @SerializedName("customise_status")
        @Expose
        public int customiseStatus;

        @SerializedName("customised")
        @Expose
        public List<Customised> customisedItems;
        /**
         * This is the only Dish field without Gson annotations and the only one with a setter; it
         * is given its value through setExtraNote after parsing.
         */
        public String extraNote;

        @SerializedName("discount_percent")
        @Expose
        public String discountPercent;

        @SerializedName("discount_status")
        @Expose
        public int discountStatus;

        /**
         * Prices and the discount percent arrive as Strings and discountStatus as an int. Nothing
         * here derives discountedPrice from basePrice and discountPercent, so the value is used
         * exactly as sent.
         */
        @SerializedName("discounted_price")
        @Expose
        public String discountedPrice;

        @SerializedName("dish_id")
        @Expose
        public String dishId;

        public String getBasePrice() {
            return basePrice;
        }

        public int getCustomiseStatus() {
            return customiseStatus;
        }

        public List<Customised> getCustomisedItems() {
            return customisedItems;
        }

        public String getExtraNote() {
            return extraNote;
        }

        public String getDiscountPercent() {
            return discountPercent;
        }

        public int getDiscountStatus() {
            return discountStatus;
        }

        public String getDiscountedPrice() {
            return discountedPrice;
        }

        public String getDishId() {
            return dishId;
        }

        public void setExtraNote(String extraNote) {
            this.extraNote = extraNote;
        }
    }
}
