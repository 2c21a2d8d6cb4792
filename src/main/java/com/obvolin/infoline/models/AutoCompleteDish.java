/*
 * Carries a dish suggestion as four public string fields: the dish name and the id, name and
 * location name of the restaurant serving it. Each field is read and written through plain
 * accessors, with no validation.
 */
package com.obvolin.infoline.models;

/**
 * A dish suggested by the search box, with the restaurant that serves it.
 */
public class AutoCompleteDish {

    public String dishName;
    /**
     * The restaurant id is kept as a String, unlike the int ids of the catalogue and category
     * suggestions, so no numeric parsing happens when it is set.
     */
    public String restaurantId;
    public String restaurantName;
    public String locationName;

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
