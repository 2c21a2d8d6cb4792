/*
 * Gson model for an order's delivery location. It holds latitude and longitude exactly as the
 * strings sent under "address_lat" and "address_long".
 */
package com.obvolin.infoline.models.restaurant.vendor.currentOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliveryAddres implements Serializable
{

    private final static long serialVersionUID = 1683599908420530835L;
    /**
     * These are text rather than numbers, so a caller needing coordinates must parse them, for
     * example with Double.parseDouble on each.
     */
    @SerializedName("address_lat")
    @Expose
    private String addressLat;
    @SerializedName("address_long")
    @Expose
    private String addressLong;

    public String getAddressLat() {
        return addressLat;
    }

    public String getAddressLong() {
        return addressLong;
    }

}
