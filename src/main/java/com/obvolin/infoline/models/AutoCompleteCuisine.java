/*
 * Holds a cuisine suggestion as two public string fields, an id and a display name, each with a
 * plain getter and setter that store and return the value unchanged, null included.
 */
package com.obvolin.infoline.models;

/**
 * A cuisine suggested by the search box.
 */
public class AutoCompleteCuisine {

    public String cuisineId;
    public String name;

    public String getCuisineId() {
        return cuisineId;
    }

    public void setCuisineId(String cuisineId) {
        this.cuisineId = cuisineId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
