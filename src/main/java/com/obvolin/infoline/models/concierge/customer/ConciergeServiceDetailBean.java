/*
 * Maps a concierge service's detail response read with Gson: service type and quantity as ints;
 * name, text, category, price, duration, turnaround, tax, staff and guarantee as strings; a mobile
 * background image; and lists of included items and FAQs. Apart from getShowDebitCard, which
 * supplies a default, every getter returns what the response carried.
 */
package com.obvolin.infoline.models.concierge.customer;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConciergeServiceDetailBean {


    @SerializedName("service_type")
    @Expose
    public int serviceType;

    /**
     * The qty key maps to quantity as an int, so a missing key reads as 0.
     */
    @SerializedName("qty")
    @Expose
    public int quantity;


    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("sub_title")
    @Expose
    public String subTitle;


    @SerializedName("concierge_category_name")
    @Expose
    public String conciergeCategoryName;

    @SerializedName("price_onwards")
    @Expose
    public String priceOnwards;

    /**
     * Read from the service_durantion key, spelled as the response spells it; changing the
     * annotation text would stop the value from being filled.
     */
    @SerializedName("service_durantion")
    @Expose
    public String serviceDuration;
    @SerializedName("tat")
    @Expose
    public String turnAroundTime;
    @SerializedName("municipality_tax")
    @Expose
    public String municipalityTax;
    @SerializedName("no_of_staff")
    @Expose
    public String noOfStaff;


    /**
     * A missing or empty isShowDebitCard value becomes "0" and is stored back, so the field reads
     * "0" afterwards too; any other value, even a non-numeric one, is returned as it came.
     */
    public String getShowDebitCard() {
        if(TextUtils.isEmpty(showDebitCard))
            showDebitCard="0";

        return showDebitCard;
    }


    @SerializedName("isShowDebitCard")
    @Expose
    public String showDebitCard;

    @SerializedName("service_guarantee")
    @Expose
    public String serviceGuarantee;


    @SerializedName("background_img_mob")
    @Expose
    public String backgroundImageMobile;


    /**
     * Null when the whatsincluded key is absent; the same holds for the faq list below.
     */
    @SerializedName("whatsincluded")
    @Expose
    public List<WhatsIncluded> whatsIncluded = null;


    @SerializedName("faq")
    @Expose
    public List<Faq> faqs = null;




    public String getBackgroundImageMobile() {
        return backgroundImageMobile;
    }

    public String getDescription() {
        return description;
    }

    public List<Faq> getFaqs() {
        return faqs;
    }

    public String getMunicipalityTax() {
        return municipalityTax;
    }

    public String getName() {
        return name;
    }

    public String getNoOfStaff() {
        return noOfStaff;
    }

    public String getPriceOnwards() {
        return priceOnwards;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getServiceDuration() {
        return serviceDuration;
    }

    public String getServiceGuarantee() {
        return serviceGuarantee;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTurnAroundTime() {
        return turnAroundTime;
    }

    public List<WhatsIncluded> getWhatsIncluded() {
        return whatsIncluded;
    }

    public String getConciergeCategoryName() {
        return conciergeCategoryName;
    }

    public class Faq {

        @SerializedName("question")
        @Expose
        public String question;
        @SerializedName("answer")
        @Expose
        public String answer;

        public String getAnswer() {
            return answer;
        }

        public String getQuestion() {
            return question;
        }
    }

    public class WhatsIncluded {

        @SerializedName("name")
        @Expose
        public String name;
        /**
         * An int flag per included item; a missing excluded key gives 0, and nothing here limits
         * it to 0 or 1.
         */
        @SerializedName("excluded")
        @Expose
        public int excluded;

        public int getExcluded() {
            return excluded;
        }

        public String getName() {
            return name;
        }
    }
}
