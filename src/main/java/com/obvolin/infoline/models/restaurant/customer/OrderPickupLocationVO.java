/*
 * Same shape as the delivery location: the pickup point's latitude (key "lattitude") and
 * longitude, both as strings.
 */
package com.obvolin.infoline.models.restaurant.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderPickupLocationVO {


    @Expose
    @SerializedName("lattitude")
    public String lattitude;
    @Expose
    @SerializedName("longitude")
    public String longitude;

    public String getLattitude() {
        return lattitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
