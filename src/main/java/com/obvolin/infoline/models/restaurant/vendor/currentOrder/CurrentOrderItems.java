/*
 * Top-level Gson wrapper for the current-orders response. The "data" array becomes a list of Datum
 * orders, and "unread_count" is kept as its raw string. Both stay null when their keys are
 * missing.
 */
package com.obvolin.infoline.models.restaurant.vendor.currentOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CurrentOrderItems implements Serializable
{

    private final static long serialVersionUID = -5657691956778144282L;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    @SerializedName("unread_count")
    @Expose
    private String unreadCount;

    public List<Datum> getData() {
        return data;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

}
