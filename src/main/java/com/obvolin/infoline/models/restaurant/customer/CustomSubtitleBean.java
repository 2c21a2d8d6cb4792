/*
 * Gson-mapped wrapper around a "data" list whose entries each give a name, a link type and a link
 * value. The list stays null when the key is missing, and each entry is an inner-class instance
 * tied to an enclosing bean.
 */
package com.obvolin.infoline.models.restaurant.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomSubtitleBean {
    @Expose
    @SerializedName("data")
    public List<Data> data = null;

    public List<Data> getData() {
        return data;
    }

    public class Data {
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("link_type")
        public String linkType;
        @Expose
        @SerializedName("link_value")
        public String linkValue;

        public String getLinkType() {
            return linkType;
        }

        public String getLinkValue() {
            return linkValue;
        }

        public String getName() {
            return name;
        }

    }
}
