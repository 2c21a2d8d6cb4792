/*
 * Maps a categories response read with Gson into a list of Category entries, each with a numeric
 * id, a name and an icon string.
 */
package com.obvolin.infoline.models.concierge.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllCategoryBean
{
    /**
     * Left null when the response has no categories key, so callers check before iterating.
     */
    @SerializedName("categories")
    @Expose
    public List<Category> categories = null;

    public List<Category> getCategories() {
        return categories;
    }

    public class Category {

        @SerializedName("id")
        @Expose
        public int id;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("icon")
        @Expose
        public String icon;

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
