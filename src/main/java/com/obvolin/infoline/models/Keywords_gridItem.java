package com.obvolin.infoline.models;

/**
 * One keyword tile of a category's keyword grid: English and Arabic name and its image.
 */
public class Keywords_gridItem {

    public String name;
    public String nameAr;
    public String imageUrl;

    public String getName() {
        return name;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Keywords_gridItem(String name, String nameAr, String imageUrl) {
        this.name = name;
        this.nameAr = nameAr;
        this.imageUrl = imageUrl;
    }
}
