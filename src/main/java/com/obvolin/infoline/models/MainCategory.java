/*
 * Holds one category's fields, set through setters or read from a Parcel, and writes them back
 * into a Parcel so a category can pass between screens. The Parcel constructor and writeToParcel
 * must handle the eleven fields in the same order and with the same types, because a Parcel
 * carries no field names. CREATOR connects the two for the platform.
 */
package com.obvolin.infoline.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One directory category of the home screen. Parcelable so a category with a custom landing page
 * can be handed to CategoryCustomeViewActivity ("mainCat"). viewCount is how often the user opened
 * it, kept locally.
 */
public class MainCategory implements Parcelable {

    public int id;
    public int categoryId;
    public String categoryName;
    public String categoryNameBl;
    public String categoryImage;
    public String categoryStatus;
    public int homePage;
    public int parentCategoryId;
    public int subCategoryCount;
    public int customLanding;
    public int viewCount;

    public MainCategory() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: two ints, four strings, then five ints. If
     * one side is reordered, every later value lands in the wrong field.
     */
    protected MainCategory(Parcel in) {
        id = in.readInt();
        categoryId = in.readInt();
        categoryName = in.readString();
        categoryNameBl = in.readString();
        categoryImage = in.readString();
        categoryStatus = in.readString();
        homePage = in.readInt();
        parentCategoryId = in.readInt();
        subCategoryCount = in.readInt();
        customLanding = in.readInt();
        viewCount = in.readInt();
    }

    /**
     * CREATOR is the static field the platform looks up to rebuild a MainCategory, or an array of
     * them, from a Parcel.
     */
    public static final Creator<MainCategory> CREATOR = new Creator<MainCategory>() {
        @Override
        public MainCategory createFromParcel(Parcel in) {
            return new MainCategory(in);
        }

        @Override
        public MainCategory[] newArray(int size) {
            return new MainCategory[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors or other special objects are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(categoryId);
        dest.writeString(categoryName);
        dest.writeString(categoryNameBl);
        dest.writeString(categoryImage);
        dest.writeString(categoryStatus);
        dest.writeInt(homePage);
        dest.writeInt(parentCategoryId);
        dest.writeInt(subCategoryCount);
        dest.writeInt(customLanding);
        dest.writeInt(viewCount);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * getName and getNameAr read categoryName and categoryNameBl, while the setters keep the field
     * names, so the two sides are named differently.
     */
    public String getName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getNameAr() {
        return categoryNameBl;
    }

    public void setCategoryNameBl(String categoryNameBl) {
        this.categoryNameBl = categoryNameBl;
    }

    public String getImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public void setCategoryStatus(String categoryStatus) {
        this.categoryStatus = categoryStatus;
    }

    public void setHomePage(int homePage) {
        this.homePage = homePage;
    }

    public void setParentCategoryId(int parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public int getSubCategoryCount() {
        return subCategoryCount;
    }

    public void setSubCategoryCount(int subCategoryCount) {
        this.subCategoryCount = subCategoryCount;
    }

    public int getCustomLanding() {
        return customLanding;
    }

    public void setCustomLanding(int customLanding) {
        this.customLanding = customLanding;
    }

    /**
     * viewCount is written into the Parcel with the rest, so the receiving screen sees the same
     * count.
     */
    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
