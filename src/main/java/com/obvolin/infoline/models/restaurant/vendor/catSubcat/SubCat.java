/*
 * Gson model for one sub-category, mapping "sub_cat_id" and "sub_cat_name" to read-only fields. It
 * is Serializable so that a Category holding a list of them can be serialized too.
 */
package com.obvolin.infoline.models.restaurant.vendor.catSubcat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubCat implements Serializable
{

    private final static long serialVersionUID = -3860110092387036638L;
    @SerializedName("sub_cat_id")
    @Expose
    private Long subCatId;
    @SerializedName("sub_cat_name")
    @Expose
    private String subCatName;

    public Long getSubCatId() {
        return subCatId;
    }

    public String getSubCatName() {
        return subCatName;
    }

}
