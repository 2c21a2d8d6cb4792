/*
 * Maps one concierge order's detail response read with Gson, as a flat set of fields rather than a
 * nested data wrapper. It carries the order's reference and status, the service and category,
 * schedule and booking times, the price breakdown as strings, the customer's coordinates as
 * doubles, the rating and review count, the vendor's identity and contact, and a questionnaire
 * list of question, answer, price and quantity entries. Only getters exist, so every value is what
 * the response carried or the Java default when a key is missing.
 */
package com.obvolin.infoline.models.concierge.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConciergeMyOrderDetailBean
{
    @SerializedName("ref_no")
    @Expose
    public String refNo;

    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("service_name")
    @Expose
    public String serviceName;

    @SerializedName("service_image")
    @Expose
    public String serviceImage;

    @SerializedName("category_name")
    @Expose
    public String categoryName;

    /**
     * Price, charges, taxes, discount, quantity, add-on charge and total are all strings, so any
     * sum over them needs parsing; nothing here checks that they add up to the total amount.
     */
    @SerializedName("price_onwards")
    @Expose
    public String priceOnwards;
    @SerializedName("schedule_date_time")
    @Expose
    public String scheduleDateTime;
    @SerializedName("booking_date_time")
    @Expose
    public String bookingDateTime;
    @SerializedName("total_amount")
    @Expose
    public String totalAmount;
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("payment_type")
    @Expose
    public String paymentType;
    @SerializedName("special_instruction")
    @Expose
    public String specialInstruction;

    @SerializedName("service_charge")
    @Expose
    public String serviceCharge;
    @SerializedName("taxes")
    @Expose
    public String taxes;

    @SerializedName("promocode")
    @Expose
    public String promocode;
    @SerializedName("discount")
    @Expose
    public String discount;
    @SerializedName("quantity")
    @Expose
    public String quantity;
    @SerializedName("add_on_charge")
    @Expose
    public String addOnCharge;
    @SerializedName("add_on_comment")
    @Expose
    public String addOnComment;



    /**
     * Primitive doubles: a missing customer_lat or customer_long key leaves 0.0, which is a real
     * point on the map, so callers cannot tell absent from zero by the value alone.
     */
    @SerializedName("customer_lat")
    @Expose
    public double customerLat;
    @SerializedName("customer_long")
    @Expose
    public double customerLong;

    /**
     * Rating is a string while totalReview is an int, so a missing rating gives null but a missing
     * review total gives 0.
     */
    @SerializedName("rating")
    @Expose
    public String rating;

    @SerializedName("total_review")
    @Expose
    public int totalReview;



    /**
     * Two vendor ids come from separate keys, vendor_user_id and vendor_vendor_id, and each has
     * its own getter, so a caller must pick the one matching the key it needs.
     */
    @SerializedName("vendor_user_id")
    @Expose
    public String vendorUserId;

    @SerializedName("vendor_vendor_id")
    @Expose
    public String vendorVendorId;

    @SerializedName("cancel_reason")
    @Expose
    public String cancelReason;

    @SerializedName("vendor_name")
    @Expose
    public String vendorName;
    @SerializedName("vendor_contact_number")
    @Expose
    public String vendorContactNumber;
    @SerializedName("vendor_image")
    @Expose
    public String vendorImage;

    public String getVendorContactNumber() {
        return vendorContactNumber;
    }

    public String getVendorVendorId() {
        return vendorVendorId;
    }

    public String getVendorImage() {
        return vendorImage;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getVendorUserId() {
        return vendorUserId;
    }

    /**
     * Null when the response has no questionnaire key, so callers check before iterating.
     */
    @SerializedName("questionnaire")
    @Expose
    public List<Questionnaire> questionnaires = null;

    public String getAddOnCharge() {
        return addOnCharge;
    }

    public String getAddOnComment() {
        return addOnComment;
    }

    public String getAddress() {
        return address;
    }

    public String getBookingDateTime() {
        return bookingDateTime;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public double getCustomerLat() {
        return customerLat;
    }

    public double getCustomerLong() {
        return customerLong;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPriceOnwards() {
        return priceOnwards;
    }

    public String getPromocode() {
        return promocode;
    }

    public String getQuantity() {
        return quantity;
    }

    public List<Questionnaire> getQuestionnaires() {
        return questionnaires;
    }

    public String getRating() {
        return rating;
    }

    public String getRefNo() {
        return refNo;
    }

    /**
     * The explicit 0 matches the int default, so a missing review_status reads as 0 either way.
     */
    @SerializedName("review_status")
    @Expose
    public int reviewStatus=0;

    public int getReviewStatus() {
        return reviewStatus;
    }

    public String getScheduleDateTime() {
        return scheduleDateTime;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getServiceImage() {
        return serviceImage;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getSpecialInstruction() {
        return specialInstruction;
    }

    public String getStatus() {
        return status;
    }

    public String getTaxes() {
        return taxes;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public int getTotalReview() {
        return totalReview;
    }

    public class Questionnaire {

        @SerializedName("question")
        @Expose
        public String question;
        @SerializedName("answer")
        @Expose
        public String answer;
        @SerializedName("price")
        @Expose
        public String price;
        /**
         * Price and qty per answer are strings; nothing here multiplies them or ties them to the
         * order's total.
         */
        @SerializedName("qty")
        @Expose
        public String qty;

        public String getAnswer() {
            return answer;
        }

        public String getPrice() {
            return price;
        }

        public String getQty() {
            return qty;
        }

        public String getQuestion() {
            return question;
        }
    }
}
