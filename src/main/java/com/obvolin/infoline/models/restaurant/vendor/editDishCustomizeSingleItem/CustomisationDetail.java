/*
 * Gson model for one customisation group on a dish. It holds bilingual names and subtitles, an id,
 * a multiselect value, a limit and the "value" array of Value options. Because Value is
 * Serializable too, a Data holding these groups can be serialized as a whole.
 */
package com.obvolin.infoline.models.restaurant.vendor.editDishCustomizeSingleItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CustomisationDetail implements Serializable
{

    private final static long serialVersionUID = 988991475408430514L;
    @SerializedName("name_en")
    @Expose
    private String nameEn;
    @SerializedName("name_ar")
    @Expose
    private String nameAr;
    @SerializedName("subtitle_en")
    @Expose
    private String subtitleEn;
    @SerializedName("subtitle_ar")
    @Expose
    private String subtitleAr;
    /**
     * customisationId and limit are ints, so an absent or null key leaves 0. multiselect is a
     * Long, so it stays null instead.
     */
    @SerializedName("customisation_id")
    @Expose
    private int customisationId;
    @SerializedName("multiselect")
    @Expose
    private Long multiselect;
    @SerializedName("limit")
    @Expose
    private int limit;
    @SerializedName("value")
    @Expose
    private List<Value> values = null;

    public int getCustomisationId() {
        return customisationId;
    }

    public int getLimit() {
        return limit;
    }

    public Long getMultiselect() {
        return multiselect;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getSubtitleAr() {
        return subtitleAr;
    }

    public String getSubtitleEn() {
        return subtitleEn;
    }

    public List<Value> getValues() {
        return values;
    }
}
