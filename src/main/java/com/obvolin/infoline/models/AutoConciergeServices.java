/*
 * Holds a concierge service suggestion whose id and names are settable. The type is fixed to
 * "service" when the object is created and has only a getter.
 */
package com.obvolin.infoline.models;

/**
 * A concierge service suggested by the search box.
 */
public class AutoConciergeServices {

    public int id;
    public String name;
    public String nameAr;
    /**
     * This value differs from the "category" literal in AutoConciergeCategories, so the two
     * concierge kinds can be told apart by it. Because the field is public, it can still be
     * reassigned directly.
     */
    public String type = "service";

    public int getId() {
        return id;
    }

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

    public String getType() {
        return type;
    }
}
