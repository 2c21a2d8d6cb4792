/*
 * Gson model for one selectable option inside a CustomisationDetail, with English and Arabic
 * names, an int id and an add-on price. The id and price are primitives, so an absent or null key
 * reads as 0 and 0.0.
 */
package com.obvolin.infoline.models.restaurant.vendor.editDishCustomizeSingleItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Value implements Serializable
{

    private final static long serialVersionUID = -8434605046246437611L;
    @SerializedName("add_on_price")
    @Expose
    private double addOnPrice;
    @SerializedName("cust_val_name_en")
    @Expose
    private String custValNameEn;
    @SerializedName("cust_val_id")
    @Expose
    private int custValId;
    @SerializedName("cust_val_name_ar")
    @Expose
    private String custValNameAr;

    public double getAddOnPrice() {
        return addOnPrice;
    }

    public int getCustValId() {
        return custValId;
    }

    public String getCustValNameAr() {
        return custValNameAr;
    }

    public String getCustValNameEn() {
        return custValNameEn;
    }

}
