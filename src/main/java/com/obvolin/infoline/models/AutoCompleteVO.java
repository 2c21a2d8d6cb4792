/*
 * Describes a business suggestion with the same eight string fields as the outlet suggestion,
 * except that the id is named restaurantId. Every field has a getter and a setter that store and
 * return values unchanged.
 */
package com.obvolin.infoline.models;

/**
 * A business suggested by the search box.
 */
public class AutoCompleteVO {

    /**
     * The id is held as text, so a value from the service is kept verbatim, leading zeros
     * included, rather than parsed into a number.
     */
    public String restaurantId;
    public String name;
    public String nameAr;
    public String location;
    public String locationAr;
    /**
     * Unlike the outlet suggestion, this class exposes a getter for the business code. That getter
     * is declared at the end of the class, together with getRestaurantId, rather than next to its
     * setter.
     */
    public String businessCode;
    public String category;
    public String categoryAr;

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameAr() {
        return nameAr;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocationAr() {
        return locationAr;
    }

    public void setLocationAr(String locationAr) {
        this.locationAr = locationAr;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryAr() {
        return categoryAr;
    }

    public void setCategoryAr(String categoryAr) {
        this.categoryAr = categoryAr;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public String getRestaurantId() {
        return restaurantId;
    }
}
