/*
 * Gson model for one sub-category with an id, English and Arabic names and an active value. It
 * mirrors dish_categories.Category but has no bestseller field.
 */
package com.obvolin.infoline.models.restaurant.vendor.dish_categories_subcat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubCategory implements Serializable {

    private final static long serialVersionUID = 6871988501024283940L;
    /**
     * id and active are boxed Longs, so each is null when its key is absent, and unboxing it then
     * throws NullPointerException.
     */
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

    public Long getActive() {
        return active;
    }
    public Long getId() {
        return id;
    }
    public String getNameAr() {
        return nameAr;
    }
    public String getNameEn() {
        return nameEn;
    }

}
