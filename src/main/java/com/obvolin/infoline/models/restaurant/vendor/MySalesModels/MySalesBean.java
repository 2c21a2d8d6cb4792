/*
 * Top-level Gson model for the sales response. It pairs the "earnings" array of Earning entries
 * with a total, and both stay null when their keys are absent.
 */
package com.obvolin.infoline.models.restaurant.vendor.MySalesModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MySalesBean {
    @SerializedName("earnings")
    @Expose
    private List<Earning> earnings = null;
    /**
     * The total is kept as a String, so callers that need a number must parse it.
     */
    @SerializedName("total_earning")
    @Expose
    private String totalEarning;

    public List<Earning> getEarnings() {
        return earnings;
    }

    public String getTotalEarning() {
        return totalEarning;
    }
}
