/*
 * Gson model for one dish in the customisable-item list. Identity, names, image, category labels
 * and pricing come from JSON keys, and the getters return them unchanged. The prices are floats
 * and itemId is an int, so absent or null keys give 0 there, while the Long status fields become
 * null.
 */
package com.obvolin.infoline.models.restaurant.vendor.editDishCustomizeItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Datum implements Serializable {

    private final static long serialVersionUID = 6612013336069271736L;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("veg_status")
    @Expose
    private Long vegStatus;
    /**
     * basePrice, discountPercent and discountedPrice are each read on their own from the JSON.
     * None is derived from another, so the discounted price is whatever the server sent.
     */
    @SerializedName("base_price")
    @Expose
    private float basePrice;
    @SerializedName("discount_status")
    @Expose
    private Long discountStatus;
    @SerializedName("discount_percent")
    @Expose
    private float discountPercent;
    @SerializedName("discounted_price")
    @Expose
    private float discountedPrice;
    @SerializedName("customise_status")
    @Expose
    private Long customiseStatus;
    @SerializedName("item_id")
    @Expose
    private int itemId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("cat_name")
    @Expose
    private String catName;
    @SerializedName("sub_cat_name")
    @Expose
    private String subCatName;
    /**
     * No element type is given, so Gson decodes each element generically, for example a JSON
     * object as a LinkedTreeMap.
     */
    @SerializedName("customisation_details")
    @Expose
    private List<Object> customisationDetails = null;


    public float getBasePrice() {
        return basePrice;
    }

    public String getCatName() {
        return catName;
    }

    public Long getCustomiseStatus() {
        return customiseStatus;
    }

    public float getDiscountPercent() {
        return discountPercent;
    }

    public Long getDiscountStatus() {
        return discountStatus;
    }

    public float getDiscountedPrice() {
        return discountedPrice;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getItemId() {
        return itemId;
    }

    public String getSubCatName() {
        return subCatName;
    }

    public Long getVegStatus() {
        return vegStatus;
    }
}
