/*
 * Per-restaurant promo code settings: a list of codes with descriptions, an open status, alert
 * texts, a promo code status and a debit card flag. Instances are matched by restaurant id. The
 * two flag getters fill in a default and write it back, so after the first call the field is no
 * longer empty.
 */
package com.obvolin.infoline.models.restaurant.customer;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DefaultPromoCode implements Serializable {

    @Expose
    @SerializedName("promocode")
    public List<PromoCodes> promoCodes = null;

    @Expose
    @SerializedName("open_status")
    public int openStatus;
    @SerializedName("restaurant_id")
    public String restaurantId;

    @SerializedName("promocodeAlertTitle")
    public String promoAlertTitle;
    @SerializedName("promocodeAlertText")
    public String promoAlertText;

    @SerializedName("promocode_status")
    public String promocode_status;

    @SerializedName("isShowDebitCard")
    public String isShowDebitCardStatus;

    public List<PromoCodes> getPromoCodes() {
        return promoCodes;
    }

    public String getIsShowDebitCardStatus(){
        // Null or empty becomes "0", and that value is stored in the field.
        if (TextUtils.isEmpty(isShowDebitCardStatus)) isShowDebitCardStatus = "0";
        return isShowDebitCardStatus;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public String getPromoAlertText() {
        return promoAlertText;
    }

    public String getPromoAlertTitle() {
        return promoAlertTitle;
    }

    public String getPromocodeStatus() {
        // Defaults to "1" rather than "0", and is stored the same way.
        if (TextUtils.isEmpty(promocode_status)) promocode_status = "1";
        return promocode_status;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    /**
     * Compares restaurant ids ignoring case; falls back to identity when the other object's
     * id is null. hashCode is not overridden.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj != null && obj instanceof DefaultPromoCode) {
            // Ids are compared ignoring case, so "R12" equals "r12". If this side's id is null,
            // equalsIgnoreCase returns false and identity decides.
            if (((DefaultPromoCode) obj).getRestaurantId() != null
                    && ((DefaultPromoCode) obj).getRestaurantId().equalsIgnoreCase(getRestaurantId())) {
                return true;
            }
        }
        return super.equals(obj);
    }

    public class PromoCodes implements Serializable {

        @Expose
        @SerializedName("promocode")
        public String promocode;
        @SerializedName("promo_desc")
        public String promoDesc;

        public String getPromoDesc() {
            return promoDesc;
        }

        public String getPromocode() {
            return promocode;
        }

    }
}
