package com.obvolin.infoline.models;

/**
 * A category keyword suggested by the search box; it searches businesses by that name.
 */
public class AutoCompleteCategoryVO {

    public int id;
    public String name;
    public String nameAr;
    public int businessKeywordId;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameAr() {
        return nameAr;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public void setBusinessKeywordId(int businessKeywordId) {
        this.businessKeywordId = businessKeywordId;
    }
}
