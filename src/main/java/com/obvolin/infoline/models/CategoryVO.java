package com.obvolin.infoline.models;

/**
 * One category a business is listed in: id, English and Arabic names and the membership flag.
 */
public class CategoryVO {

    public String categoryId;
    public String categoryNm;
    public String categoryNmBl;
    public String isMembership;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryNm(String categoryNm) {
        this.categoryNm = categoryNm;
    }

    public void setCategoryNmBl(String categoryNmBl) {
        this.categoryNmBl = categoryNmBl;
    }

    public void setIsMembership(String isMembership) {
        this.isMembership = isMembership;
    }

    public String getNameEn() {
        return categoryNm;
    }

    public String getNameAr() {
        return categoryNmBl;
    }
}
