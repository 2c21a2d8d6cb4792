/*
 * Gson model for one dish category with an id, English and Arabic names, an active value and a
 * bestseller marker, all returned as decoded. It is unrelated to catSubcat.Category, which carries
 * sub-categories instead.
 */
package com.obvolin.infoline.models.restaurant.vendor.dish_categories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {

    private final static long serialVersionUID = -8924949982145810472L;
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name_en")
    @Expose
    private String nameEn;
    @SerializedName("name_ar")
    @Expose
    private String nameAr;

    @SerializedName("active")
    @Expose
    private Long active;
    /**
     * The "isbesteller" value is kept as a String while active is a Long, so callers must compare
     * the two in different ways.
     */
    @SerializedName("isbesteller")
    @Expose
    private String isBesteller;

    public Long getActive() {
        return active;
    }
    public Long getId() {
        return id;
    }
    public String getIsBesteller() {
        return isBesteller;
    }
    public String getNameAr() {
        return nameAr;
    }
    public String getNameEn() {
        return nameEn;
    }
}
