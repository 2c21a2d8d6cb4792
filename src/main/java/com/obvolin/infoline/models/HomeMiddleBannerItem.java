/*
 * Holds one banner's text, image, colour and schedule fields plus a second set of bilingual name
 * and image fields, all as plain strings that callers fill through setters or directly through the
 * public fields. It implements Serializable and every field is a String, so a whole item can go
 * through Java serialization as is. Some getters read fields under other names, so the two field
 * sets overlap rather than stay separate.
 */
package com.obvolin.infoline.models;

import java.io.Serializable;

public class HomeMiddleBannerItem implements Serializable
{

    public String image;
    public String title;

    public String description;
    public String link;
    public String subtitle;
    public String button;
    /**
     * Start and end dates are kept as raw strings; nothing here parses or compares them, so any
     * format or range check falls to the caller.
     */
    public String endDate;
    public String startDate;
    public String backgroundColor;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getButton() {
        return button;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * The home service's banner fields: names, mobile and web images per language, and what the
     * banner leads to (link type and link value).
     */
    public String nameEn, nameAr, imageMobEn, imageMobAr, imageWebEn, imageWebAr, linkType, bannerType;

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public void setImageMobEn(String imageMobEn) {
        this.imageMobEn = imageMobEn;
    }

    public void setImageMobAr(String imageMobAr) {
        this.imageMobAr = imageMobAr;
    }

    public void setImageWebEn(String imageWebEn) {
        this.imageWebEn = imageWebEn;
    }

    public void setImageWebAr(String imageWebAr) {
        this.imageWebAr = imageWebAr;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameAr() {
        return nameAr;
    }

    /**
     * The English image getter returns the mobile English image, not the web one, so a value set
     * through setImageWebEn does not change what this method returns.
     */
    public String getImageEn() {
        return imageMobEn;
    }

    public String getImageAr() {
        return imageMobAr;
    }

    public String getLinkType() {
        return linkType;
    }

    /**
     * Returns the same link field that setLink fills, so the link value and the banner link are
     * one stored value.
     */
    public String getLinkValue() {
        return link;
    }
}
