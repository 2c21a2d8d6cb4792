/*
 * Maps a concierge service list response read with Gson: the data array becomes ServiceList
 * entries, each with a numeric id and type, a mobile image, name, subtitle, description, starting
 * price and duration.
 */
package com.obvolin.infoline.models.concierge.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConciergeServiceListBean {

    /**
     * Null when the data key is missing, so callers check before iterating.
     */
    @SerializedName("data")
    @Expose
    public List<ServiceList> data = null;

    public List<ServiceList> getData() {
        return data;
    }

    public class ServiceList {

        /**
         * Service id is an int here, so a missing service_id reads as 0, which callers cannot tell
         * from a real id of 0.
         */
        @SerializedName("service_id")
        @Expose
        public int serviceId;
        @SerializedName("image_mob")
        @Expose
        public String imageMobile;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("subtitle")
        @Expose
        public String subtitle;
        @SerializedName("description")
        @Expose
        public String description;

        @SerializedName("price_onwards")
        @Expose
        public String priceOnwards;
        /**
         * Uses the service_durantion key as the response spells it, the same key the detail
         * response uses.
         */
        @SerializedName("service_durantion")
        @Expose
        public String serviceDuration;

        @SerializedName("service_type")
        @Expose
        public int serviceType;

        public String getDescription() {
            return description;
        }

        public String getImageMobile() {
            return imageMobile;
        }

        public String getName() {
            return name;
        }

        public String getPriceOnwards() {
            return priceOnwards;
        }

        public String getServiceDuration() {
            return serviceDuration;
        }

        public int getServiceId() {
            return serviceId;
        }

        public int getServiceType() {
            return serviceType;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }
}
