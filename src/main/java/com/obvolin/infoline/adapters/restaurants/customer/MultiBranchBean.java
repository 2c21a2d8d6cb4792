/*
 * Gson model of a restaurant with several branches. It holds a top-level name, tagline, logo and
 * approx field, plus a list of Branch entries. Each Branch has its own id, location, opening state
 * and distance figures. Every field maps to the JSON key named in its SerializedName, and the
 * getters return the stored values unchanged.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultiBranchBean {

    @SerializedName("business_type_id")
    @Expose
    public int businessTypeId;
    @SerializedName("restaurant_name")
    @Expose
    public String restaurantName;
    @SerializedName("rest_tagline")
    @Expose
    public String tagline;
    @SerializedName("logo_mobile")
    @Expose
    public String logo;
    @SerializedName("rest_approx_new")
    @Expose
    public String approxNew;
    @SerializedName("branches")
    @Expose
    public List<Branch> branches = null;

    public List<Branch> getBranches() {
        return branches;
    }

    public int getBusinessTypeId() {
        return businessTypeId;
    }

    public String getLogo() {
        return logo;
    }

    public String getTagline() {
        return tagline;
    }

    public String getApproxNew() {
        return approxNew;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public class Branch {
        /**
         * restId is what MultiBranchListAdapter passes to its click listener for a tapped row.
         */
        @SerializedName("rest_id")
        @Expose
        public String restId;
        @SerializedName("rest_location_name")
        @Expose
        public String locationName;
        @SerializedName("rest_short_address")
        @Expose
        public String shortAddress;
        /**
         * MultiBranchListAdapter treats 1 as open and every other value as closed.
         */
        @SerializedName("open_now")
        @Expose
        public int openNow;
        @SerializedName("restaurant_name")
        @Expose
        public String name;
        @SerializedName("open_time")
        @Expose
        public String openTime;
        /**
         * Held as text. MultiBranchListAdapter parses distance and deliveryRadius with
         * Double.valueOf, so both must hold numbers there.
         */
        @SerializedName("distance")
        @Expose
        public String distance;
        @SerializedName("delivery_radius")
        @Expose
        public String deliveryRadius;

        public String getDeliveryRadius() {
            return deliveryRadius;
        }

        public String getDistance() {
            return distance;
        }

        public int getOpenNow() {
            return openNow;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getRestId() {
            return restId;
        }

        public String getLocationName() {
            return locationName;
        }

        public String getShortAddress() {
            return shortAddress;
        }

        public String getName() {
            return name;
        }
    }
}
