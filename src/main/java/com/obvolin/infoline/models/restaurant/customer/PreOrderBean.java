/*
 * Wrapper only: PreOrderResponse holds the reply, with Gson keys matching the field names. Its
 * flag and fee getters turn a missing or empty value into "0" and store it back, so later reads of
 * the field also see "0". getAlertText likewise replaces a null list with an empty one.
 */
package com.obvolin.infoline.models.restaurant.customer;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder of the pre-order check reply that CheckoutActivity maps with Gson.
 */
public class PreOrderBean {

    public static class PreOrderResponse {

        @Expose
        @SerializedName("alertText")
        public List<String> alertText;
        @Expose
        @SerializedName("alertTitle")
        public String alertTitle;
        @Expose
        @SerializedName("showAlert")
        public String showAlert;
        @Expose
        @SerializedName("promocode")
        public String promocode;
        @Expose
        @SerializedName("autoApplyPromocode")
        public String autoApplyPromocode;

        @Expose
        @SerializedName("updateDeliveryFee")
        public String updateDeliveryFee;

        @Expose
        @SerializedName("newDeliveryFee")
        public String newDeliveryFee;

        @Expose
        @SerializedName("disablePlaceOrder")
        public String disablePlaceOrder;

        /**
         * A reply with no alertText gives an empty list, so callers can loop without a null check.
         * The new list is kept in the field, so anything added to it stays.
         */
        public List<String> getAlertText() {
            if (alertText == null)
                alertText = new ArrayList<>();
            return alertText;
        }

        /**
         * alertTitle and promocode get no default and can be null.
         */
        public String getAlertTitle() {
            return alertTitle;
        }


        public String getAutoApplyPromocode() {
            if (TextUtils.isEmpty(autoApplyPromocode)) autoApplyPromocode = "0";
            return autoApplyPromocode;
        }

        public String getDisablePlaceOrder() {
            if (TextUtils.isEmpty(disablePlaceOrder)) disablePlaceOrder = "0";
            return disablePlaceOrder;
        }

        /**
         * The default is the string "0", so a caller parsing it gets 0.
         */
        public String getNewDeliveryFee() {
            if (TextUtils.isEmpty(newDeliveryFee)) newDeliveryFee = "0";
            return newDeliveryFee;
        }

        public String getPromocode() {
            return promocode;
        }

        public String getShowAlert() {
            if (TextUtils.isEmpty(showAlert)) showAlert = "0";
            return showAlert;
        }

        public String getUpdateDeliveryFee() {
            if (TextUtils.isEmpty(updateDeliveryFee)) updateDeliveryFee = "0";
            return updateDeliveryFee;
        }
    }
}
