/*
 * Gson fills the fields from the JSON keys named in @SerializedName. The Parcel constructor and
 * writeToParcel carry the same six fields in one fixed order: int, three strings, int, string.
 * Nothing is parsed or defaulted here.
 */
package com.obvolin.infoline.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One subcategory as the subcategory service sends it. keywords holds the category's keywords as
 * "code,name|code,name..." (or "0"/empty when it has none). Parcelable so it can be handed to
 * CategoryCustomeViewActivity ("subCat").
 */
public class SubCategory implements Parcelable {

    /**
     * The JSON key categoryId fills id, and categoryNm and categoryNmBl fill name and nameAr.
     * Renaming a field keeps the mapping; changing a key string breaks it.
     */
    @SerializedName("categoryId")
    @Expose
    public int id;
    @SerializedName("categoryNm")
    @Expose
    public String name;
    @SerializedName("categoryNmBl")
    @Expose
    public String nameAr;
    @SerializedName("category_mobile_image")
    @Expose
    public String image;
    @SerializedName("subcat_count")
    @Expose
    public int subCategoryCount;
    /**
     * keywords is stored unparsed; getKeywords returns the raw string for callers to split.
     */
    @SerializedName("keywords")
    @Expose
    public String keywords;

    /**
     * No-argument constructor that Gson can use to create the object before filling its fields.
     */
    public SubCategory() {
    }

    /**
     * Must read in writeToParcel's order; swapping two strings would, for example, put name into
     * nameAr.
     */
    protected SubCategory(Parcel in) {
        id = in.readInt();
        name = in.readString();
        nameAr = in.readString();
        image = in.readString();
        subCategoryCount = in.readInt();
        keywords = in.readString();
    }

    public static final Creator<SubCategory> CREATOR = new Creator<SubCategory>() {
        @Override
        public SubCategory createFromParcel(Parcel in) {
            return new SubCategory(in);
        }

        @Override
        public SubCategory[] newArray(int size) {
            return new SubCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(nameAr);
        dest.writeString(image);
        dest.writeInt(subCategoryCount);
        dest.writeString(keywords);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getImage() {
        return image;
    }

    public int getSubCategoryCount() {
        return subCategoryCount;
    }

    public String getKeywords() {
        return keywords;
    }
}
