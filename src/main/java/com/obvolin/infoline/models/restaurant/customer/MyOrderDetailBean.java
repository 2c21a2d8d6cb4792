/*
 * Gson-mapped detail of one placed order: restaurant and delivery data, money totals, status,
 * promo code use and the ordered dishes. The data nests three levels: dish holds Dish entries,
 * each Dish holds CustomisationDetail entries, and each of those holds Value entries with a name
 * and a count. Only getters are declared, so values come from mapping or from direct field writes.
 * The nested classes are inner, so each instance belongs to an enclosing bean.
 */
package com.obvolin.infoline.models.restaurant.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyOrderDetailBean {


    /**
     * The JSON key has a capital I, and Gson matches names exactly. A key written
     * "number_of_items" would leave this field at 0.
     */
    @Expose
    @SerializedName("number_of_Items")
    public int numberOfItems;
    @Expose
    @SerializedName("business_type_id")
    public String businessTypeId;
    @Expose
    @SerializedName("restaurant_id")
    public String restaurantId;
    @Expose
    @SerializedName("delivery_time")
    public String deliveryTime;
    /**
     * The int fields in this class stay 0 when their key is missing, which a reader cannot tell
     * apart from a 0 that was actually sent.
     */
    @Expose
    @SerializedName("opted_delivery")
    public int optedDelivery;
    @Expose
    @SerializedName("sub_title")
    public String subTitle;
    /**
     * Money amounts (delivery fee, net amount, subtotal, taxes, promo discount) are held as
     * strings. Any parsing, arithmetic or formatting is left to the code that reads this bean.
     */
    @Expose
    @SerializedName("delivery_fee")
    public String deliveryFee;
    @Expose
    @SerializedName("delivery_address_full")
    public String deliveryAddressFull;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("logo_mobile")
    public String logoMobile;
    @Expose
    @SerializedName("netamount")
    public String netamount;
    @Expose
    @SerializedName("created_at")
    public String createdAt;
    @Expose
    @SerializedName("special_instructions")
    public String specialInstructions;
    /**
     * Null when the order JSON has no dish key, so check before iterating.
     */
    @Expose
    @SerializedName("dish")
    public List<Dish> dish = null;
    @Expose
    @SerializedName("payment_mode")
    public String paymentMode;
    @Expose
    @SerializedName("promocode")
    public String promocode;
    @Expose
    @SerializedName("promocode_applied")
    public int promocodeApplied;
    @Expose
    @SerializedName("promocode_discount")
    public String promocodeDiscount;
    @Expose
    @SerializedName("order_id")
    public String orderId;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("subtotal")
    public String subTotal;
    @Expose
    @SerializedName("taxes")
    public String taxes;
    /**
     * Declared as Object, so its runtime type follows whatever JSON value arrives (string, number,
     * object or null). Check the type before casting.
     */
    @Expose
    @SerializedName("cancel_reason")
    public Object cancelReason;

    public String getBusinessTypeId() {
        return businessTypeId;
    }

    public Object getCancelReason() {
        return cancelReason;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeliveryAddressFull() {
        return deliveryAddressFull;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public List<Dish> getDish() {
        return dish;
    }

    public String getLogoMobile() {
        return logoMobile;
    }

    public String getName() {
        return name;
    }

    public String getNetamount() {
        return netamount;
    }

    public int getNumberOfItems() {
        return numberOfItems;
    }

    public int getOptedDelivery() {
        return optedDelivery;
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

    public String getPromocodeDiscount() {
        return promocodeDiscount;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getSpecialInstructions() {
        return specialInstructions;
    }

    public String getStatus() {
        return status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public String getTaxes() {
        return taxes;
    }

    public class CustomisationDetail {

        @Expose
        @SerializedName("customisation_name")
        public String customisationName;
        @Expose
        @SerializedName("value")
        public List<Value> value;

        public String getCustomisationName() {
            return customisationName;
        }

        public List<Value> getValue() {
            return value;
        }

    }

    public class Dish {

        @Expose
        @SerializedName("customisation_details")
        public List<CustomisationDetail> customisationDetails;
        @Expose
        @SerializedName("discount_price")
        public String discountPrice;
        @Expose
        @SerializedName("veg_status")
        public int vegStatus;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("total_price")
        public String totalPrice;
        /**
         * A missing key leaves the quantity at 0.
         */
        @Expose
        @SerializedName("qty")
        public int qty;
        @Expose
        @SerializedName("sub_title")
        public String subTitle;
        /**
         * Unlike price and discountPrice, this is an int. A JSON number with a fraction makes
         * Gson's int mapping fail.
         */
        @Expose
        @SerializedName("discount")
        public int discount;
        @Expose
        @SerializedName("price")
        public String price;
        @Expose
        @SerializedName("image")
        public String image;

        public List<CustomisationDetail> getCustomisationDetails() {
            return customisationDetails;
        }

        public int getDiscount() {
            return discount;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public int getQty() {
            return qty;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public int getVegStatus() {
            return vegStatus;
        }


    }

    public class Value {

        @Expose
        @SerializedName("cust_val_name")
        public String custValName;
        /**
         * The count arrives as a string, not a number.
         */
        @Expose
        @SerializedName("cust_val_count")
        public String custValCount;

        public String getCustValName() {
            return custValName;
        }

        public String getCustValCount() {
            return custValCount;
        }

    }

}
