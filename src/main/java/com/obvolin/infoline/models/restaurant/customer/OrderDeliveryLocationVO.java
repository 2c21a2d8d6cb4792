/*
 * Gson-mapped delivery point holding latitude and longitude as strings, with latitude read from
 * the JSON key spelled "lattitude".
 */
package com.obvolin.infoline.models.restaurant.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDeliveryLocationVO {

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
