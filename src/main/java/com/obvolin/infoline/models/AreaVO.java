/*
 * Groups one area of the location picker: its names in both languages, the AllLocationVO used as
 * its header, and the list of locations in it.
 */
package com.obvolin.infoline.models;

import java.util.ArrayList;

/**
 * One area of the location picker: its names, its header location and the locations in it.
 */
public class AreaVO {

    public String areaName;
    public String areaNameAr;
    public AllLocationVO areaLocation;
    /**
     * Null after the no-argument constructor until setLocations is called.
     */
    public ArrayList<AllLocationVO> locations;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaNameAr() {
        return areaNameAr;
    }

    public void setAreaNameAr(String areaNameAr) {
        this.areaNameAr = areaNameAr;
    }

    public AllLocationVO getAreaLocation() {
        return areaLocation;
    }

    public void setAreaLocation(AllLocationVO areaLocation) {
        this.areaLocation = areaLocation;
    }

    public ArrayList<AllLocationVO> getLocations() {
        return locations;
    }

    public void setLocations(ArrayList<AllLocationVO> locations) {
        this.locations = locations;
    }

    /**
     * Leaves every field null, so the setters must fill it before use.
     */
    public AreaVO() {
    }

    public AreaVO(String areaName, String areaNameAr, AllLocationVO areaLocation, ArrayList<AllLocationVO> locations) {
        this.areaName = areaName;
        this.areaNameAr = areaNameAr;
        this.areaLocation = areaLocation;
        // Stores the given list itself, not a copy, so later changes to that list show up here.
        this.locations = locations;
    }
}
