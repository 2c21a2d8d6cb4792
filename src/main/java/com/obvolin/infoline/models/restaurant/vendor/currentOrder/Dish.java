/*
 * Gson model for one dish line in a current order, giving its name and its "qty" quantity. The
 * quantity is a Long and is null when the key is missing.
 */
package com.obvolin.infoline.models.restaurant.vendor.currentOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Dish implements Serializable
{

    private final static long serialVersionUID = 7466115182054003417L;
    @SerializedName("qty")
    @Expose
    private Long qty;
    @SerializedName("name")
    @Expose
    private String name;

    public Long getQty() {
        return qty;
    }

    public String getName() {
        return name;
    }

}
