/*
 * Top-level Gson wrapper that decodes the "categories" array into this package's Category objects.
 * The list stays null when the key is absent.
 */
package com.obvolin.infoline.models.restaurant.vendor.dish_categories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DishCategoriesItem implements Serializable {

    private final static long serialVersionUID = -6826506535128591003L;
    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;

    public List<Category> getCategories() {
        return categories;
    }

}
