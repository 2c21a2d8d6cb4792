/*
 * Gson-mapped rating prompt with a title, a subtitle and a list of blocks typed as
 * AbstractRatingBlock. Whatever code builds the list decides each element's concrete type
 * (AppRating, RestaurantRating, RiderRating or RiderTip). The block subclasses are inner classes,
 * so each keeps a reference to its enclosing Rating. Java serialization of a block therefore also
 * writes that Rating, which works because Rating is Serializable. RiderRating extends RiderTip,
 * which adds nothing to the base.
 */
package com.obvolin.infoline.models.restaurant.customer;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Rating implements Serializable {

    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("sub_title")
    public String subTitle;
    /**
     * Null until the JSON has "rating_list" or setAbstractRatingBlockList is called.
     */
    @Expose
    @SerializedName("rating_list")
    public List<AbstractRatingBlock> abstractRatingBlockList = null;

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "Rating{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", abstractRatingBlockList=" + abstractRatingBlockList +
                '}';
    }

    public List<AbstractRatingBlock> getAbstractRatingBlockList() {
        return abstractRatingBlockList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAbstractRatingBlockList(List<AbstractRatingBlock> abstractRatingBlockList) {
        this.abstractRatingBlockList = abstractRatingBlockList;
    }


    public class AppRating extends AbstractRatingBlock {

        @Expose
        @SerializedName("app_icon")
        public String appIcon;

        public String getAppIcon() {
            return appIcon;
        }

        @Override
        public String toString() {
            // Overrides the base toString, so base fields such as title, message and id do not
            // appear in this output.
            return "AppRating{" +
                    "appIcon='" + appIcon + '\'' +
                    '}';
        }
    }


    public class RestaurantRating extends AbstractRatingBlock {

        @Expose
        @SerializedName("name")
        public String name;
        /**
         * Separate from Rating's own subTitle. Both map "sub_title", but at different JSON nesting
         * levels.
         */
        @Expose
        @SerializedName("sub_title")
        public String subTitle;
        @Expose
        @SerializedName("logo_mobile")
        public String logoMobile;

        public String getLogoMobile() {
            return logoMobile;
        }

        @Override
        public String toString() {
            return "RestaurantRating{" +
                    "logoMobile='" + logoMobile + '\'' +
                    ", name='" + name + '\'' +
                    ", subTitle='" + subTitle + '\'' +
                    '}';
        }
    }

    public class RiderRating extends RiderTip {


        @Expose
        @SerializedName("rider_id")
        public String riderId;
        @Expose
        @SerializedName("rider_name")
        public String riderName;
        @Expose
        @SerializedName("rider_image")
        public String riderImage;
        /**
         * Boxed, so it is null when the key is absent. Check for null before unboxing.
         */
        @Expose
        @SerializedName("rider_tip_show")
        public Integer riderTipShow;

        /**
         * Not mapped from JSON; only setRiderTip fills it.
         */
        public String riderTip;

        public void setRiderTip(String riderTip) {
            this.riderTip = riderTip;
        }

        public String getRiderId() {
            return riderId;
        }

        public String getRiderName() {
            return riderName;
        }

        public String getRiderImage() {
            return riderImage;
        }

        public String getRiderTip() {
            // Null or empty becomes "0" and is stored, so a rider with no tip set reads as "0".
            if (TextUtils.isEmpty(riderTip)) riderTip = "0";
            return riderTip;
        }

        @Override
        public String toString() {
            return "RiderRating{" +
                    "riderId=" + riderId +
                    ", riderName='" + riderName + '\'' +
                    ", riderTipShow=" + riderTipShow +
                    '}';
        }
    }

    public class RiderTip extends AbstractRatingBlock {
    }
}
