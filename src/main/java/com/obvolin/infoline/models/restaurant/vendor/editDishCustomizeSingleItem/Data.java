/*
 * Gson model for the full detail of one dish being edited. It holds names, subtitles, image,
 * pricing, the discount window, category ids and names, status values and the nested
 * CustomisationDetail groups, each with its Value options. EditDishCustomizeSingleItem wraps
 * exactly one instance under "data". The getters hand back stored values and the list reference
 * without copying.
 */
package com.obvolin.infoline.models.restaurant.vendor.editDishCustomizeSingleItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable
{

    private final static long serialVersionUID = 7168368507735646346L;
    @SerializedName("image")
    @Expose
    private String image;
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
    @SerializedName("veg_status")
    @Expose
    private Long vegStatus;
    /**
     * The prices are floats, so absent or null keys give 0.0f, and only about seven significant
     * digits are kept.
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
    /**
     * Both discount dates are declared as Object, so Gson stores whatever JSON type arrives, such
     * as a String or null. Callers must check the type before using them.
     */
    @SerializedName("discount_start_date")
    @Expose
    private Object discountStartDate;
    @SerializedName("discount_end_date")
    @Expose
    private Object discountEndDate;
    /**
     * Read from the "restaurant_main_category_id" and "restaurant_main_subcategory_id" keys. As
     * Longs, both are null when absent.
     */
    @SerializedName("restaurant_main_category_id")
    @Expose
    private Long mainCategoryId;
    @SerializedName("restaurant_main_subcategory_id")
    @Expose
    private Long mainSubcategoryId;
    /**
     * Kept as the raw string, unlike the float basePrice.
     */
    @SerializedName("base_price_available")
    @Expose
    private String basePriceAvailable;
    /**
     * This is an int, while editDishCustomizeItem.Datum reads the same key into a Long. An absent
     * key therefore gives 0 here but null there.
     */
    @SerializedName("customise_status")
    @Expose
    private int customiseStatus;
    @SerializedName("status")
    @Expose
    private Long status;
    @SerializedName("item_id")
    @Expose
    private Long itemId;
    @SerializedName("cat_name")
    @Expose
    private String catName;
    @SerializedName("sub_cat_name")
    @Expose
    private String subCatName;
    /**
     * Each element is a CustomisationDetail holding its own Value list. The list is null when the
     * key is absent.
     */
    @SerializedName("customisation_details")
    @Expose
    private List<CustomisationDetail> customisationDetails = null;

    public float getBasePrice() {
        return basePrice;
    }

    public String getBasePriceAvailable() {
        return basePriceAvailable;
    }

    public String getCatName() {
        return catName;
    }

    public List<CustomisationDetail> getCustomisationDetails() {
        return customisationDetails;
    }

    public int getCustomiseStatus() {
        return customiseStatus;
    }

    public Object getDiscountEndDate() {
        return discountEndDate;
    }

    public float getDiscountPercent() {
        return discountPercent;
    }

    public Object getDiscountStartDate() {
        return discountStartDate;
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

    public Long getItemId() {
        return itemId;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getNameEn() {
        return nameEn;
    }

    public Long getMainCategoryId() {
        return mainCategoryId;
    }

    public Long getMainSubcategoryId() {
        return mainSubcategoryId;
    }

    public Long getStatus() {
        return status;
    }

    public String getSubCatName() {
        return subCatName;
    }

    public String getSubtitleAr() {
        return subtitleAr;
    }

    public String getSubtitleEn() {
        return subtitleEn;
    }

    public Long getVegStatus() {
        return vegStatus;
    }
}
