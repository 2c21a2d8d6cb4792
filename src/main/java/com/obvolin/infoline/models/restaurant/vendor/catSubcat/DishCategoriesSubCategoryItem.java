/*
 * Top-level Gson wrapper that decodes the "category" array into this package's Category objects. A
 * class of the same simple name in dish_categories_subcat reads "sub_categories" instead, so
 * imports decide which one is used.
 */
package com.obvolin.infoline.models.restaurant.vendor.catSubcat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DishCategoriesSubCategoryItem implements Serializable
{

    private final static long serialVersionUID = 6685848858767510507L;
    @SerializedName("category")
    @Expose
    private List<Category> categories = null;

    public List<Category> getCategories() {
        return categories;
    }
}
