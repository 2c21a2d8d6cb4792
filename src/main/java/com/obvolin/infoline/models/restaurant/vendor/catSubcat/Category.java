/*
 * Gson model for a category carrying its own sub-categories: "cat_id", "name" and the "sub_cat"
 * array of SubCat are mapped onto fields and returned unchanged. It differs from
 * dish_categories.Category, which has no nested list.
 */
package com.obvolin.infoline.models.restaurant.vendor.catSubcat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable {
    private final static long serialVersionUID = -5397876924931538372L;

    @SerializedName("cat_id")
    @Expose
    private Long catId;
    @SerializedName("sub_cat")
    @Expose
    private List<SubCat> subCats = null;
    @SerializedName("name")
    @Expose
    private String name;

    public Long getCatId() {
        return catId;
    }

    public List<SubCat> getSubCats() {
        return subCats;
    }

    public String getName() {
        return name;
    }

}
