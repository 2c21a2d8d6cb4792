package com.obvolin.infoline.models;

/**
 * A catalogue item suggested by the search box; it searches businesses by that name.
 */
public class AutoCompleteCatalogVO {

    public int catalogId;
    public String name;
    public String nameAr;

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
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
}
