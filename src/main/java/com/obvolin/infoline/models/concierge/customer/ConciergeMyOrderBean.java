/*
 * Maps a concierge order list response read with Gson: the data array becomes Data entries, each
 * one order with its reference, service, category, schedule, amount, status, cancel reason, vendor
 * contact details and review status. Only getters exist, so the values are whatever the response
 * carried.
 */
package com.obvolin.infoline.models.concierge.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConciergeMyOrderBean {

    /**
     * Null when the response lacks the data key; an empty array gives an empty list instead.
     */
    @SerializedName("data")
    @Expose
    public List<Data> data = null;

    public List<Data> getData() {
        return data;
    }

    public class Data {

        @SerializedName("order_id")
        @Expose
        public String orderId;
        @SerializedName("ref_no")
        @Expose
        public String refNo;
        @SerializedName("service_name")
        @Expose
        public String serviceName;
        @SerializedName("service_image")
        @Expose
        public String serviceImage;
        @SerializedName("category_name")
        @Expose
        public String categoryName;
        @SerializedName("schedule_date_time")
        @Expose
        public String scheduleDateTime;
        /**
         * The total amount arrives and stays a string, so arithmetic or formatting needs parsing
         * with a null check first.
         */
        @SerializedName("total_amount")
        @Expose
        public String totalAmount;
        @SerializedName("status")
        @Expose
        public String status;
        /**
         * Stays null when the response omits the cancel_reason key.
         */
        @SerializedName("cancel_reason")
        @Expose
        public String cancelReason;

        @SerializedName("vendor_vendor_id")
        @Expose
        public String vendorVendorId;

        @SerializedName("vendor_name")
        @Expose
        public String vendorName;
        @SerializedName("vendor_contact_number")
        @Expose
        public String vendorContactNumber;
        @SerializedName("vendor_image")
        @Expose
        public String vendorImage;

        /**
         * An int, so a missing review_status key leaves it at 0, the same value a response may
         * send explicitly; the two cases cannot be told apart.
         */
        @SerializedName("review_status")
        @Expose
        public int reviewStatus;

        public String getCancelReason() {
            return cancelReason;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getRefNo() {
            return refNo;
        }

        public int getReviewStatus() {
            return reviewStatus;
        }

        public String getScheduleDateTime() {
            return scheduleDateTime;
        }

        public String getServiceImage() {
            return serviceImage;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getStatus() {
            return status;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getVendorContactNumber() {
            return vendorContactNumber;
        }

        public String getVendorImage() {
            return vendorImage;
        }

        public String getVendorName() {
            return vendorName;
        }

        public String getVendorVendorId() {
            return vendorVendorId;
        }
    }
}
