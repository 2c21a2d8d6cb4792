/*
 * Top-level Gson wrapper holding one Data object under "data", unlike EditDishCustomizeItem, which
 * holds a list. getData returns null when the key is absent.
 */
package com.obvolin.infoline.models.restaurant.vendor.editDishCustomizeSingleItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EditDishCustomizeSingleItem implements Serializable
{

    private final static long serialVersionUID = -5748314471785562552L;
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
