/*
 * Holds a list of past orders that Gson maps from JSON, one Data entry per order. Each entry has
 * the restaurant name and logo, net amount, item count, delivery option, status, cancel reason,
 * subtitle and creation time. All fields are read through getters only.
 */
package com.obvolin.infoline.models.restaurant.resto_block;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersBean {

    @SerializedName("data")
    @Expose
    public List<Data> data = new ArrayList<Data>();

    public List<Data> getData() {
        return data;
    }

    public class Data {

        @SerializedName("cancel_reason")
        @Expose
        public String cancelReason;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("logo_mobile")
        @Expose
        public String logoMobile;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("netamount")
        @Expose
        public String netAmount;
        @SerializedName("number_of_Items")
        @Expose
        public Integer numberOfItems;
        @SerializedName("opted_delivery")
        @Expose
        public int optedDelivery;
        @SerializedName("order_id")
        @Expose
        public String orderId;
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("sub_title")
        @Expose
        public String subTitle;

        public String getCancelReason() {
            return cancelReason;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getLogoMobile() {
            return logoMobile;
        }

        public String getName() {
            return name;
        }

        public String getNetAmount() {
            return netAmount;
        }

        public Integer getNumberOfItems() {
            return numberOfItems;
        }

        public int getOptedDelivery() {
            return optedDelivery;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getStatus() {
            return status;
        }

        public String getSubTitle() {
            return subTitle;
        }
    }
}
