/*
 * Holds one home icon's fields, filled through its setters. Readers use the name getters and the
 * getImage, getType and getValue views.
 */
package com.obvolin.infoline.models;

/**
 * One home-screen shortcut icon: names, mobile and web images, and where it leads (the link type
 * and its value).
 */
public class HomeIconsItemVO {

    public String nameEn;
    public String nameAr;
    public String imageMobEn;
    public String imageMobAr;
    public String imageWebEn;
    public String imageWebAr;
    public String link;
    public String linkType;
    public String bannerType;

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameAr() {
        return nameAr;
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

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    /**
     * The English image given out is the mobile one, imageMobEn; the web images are set but not
     * returned here.
     */
    public String getImageEn() {
        return imageMobEn;
    }

    public String getImageAr() {
        return imageMobAr;
    }

    /**
     * getType and getValue return the link pair under other names: the type is linkType and the
     * value is link.
     */
    public String getType() {
        return linkType;
    }

    public String getValue() {
        return link;
    }
}
