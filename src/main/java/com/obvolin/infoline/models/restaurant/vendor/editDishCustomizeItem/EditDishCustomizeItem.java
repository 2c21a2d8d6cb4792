/*
 * Top-level Gson wrapper that decodes the "data" array into editDishCustomizeItem.Datum entries.
 * The list is null when the key is absent.
 */
package com.obvolin.infoline.models.restaurant.vendor.editDishCustomizeItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EditDishCustomizeItem implements Serializable
{

    private final static long serialVersionUID = -7093419316110051174L;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

}
