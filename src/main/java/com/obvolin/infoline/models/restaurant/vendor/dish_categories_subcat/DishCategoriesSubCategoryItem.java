/*
 * Top-level Gson wrapper that decodes the "sub_categories" array into SubCategory objects. It
 * shares its simple name with the catSubcat class, which reads "category" instead.
 */
package com.obvolin.infoline.models.restaurant.vendor.dish_categories_subcat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DishCategoriesSubCategoryItem implements Serializable {

    private final static long serialVersionUID = -7950381071626699800L;
    @SerializedName("sub_categories")
    @Expose
    private List<SubCategory> subCategories = null;

    public List<SubCategory> getSubCategories() {
        return subCategories;
    }

}
