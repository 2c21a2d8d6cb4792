/*
 * Plain data holder for one entry of the location picker, a place or a saved delivery address. It
 * has names in both languages, the owning area, coordinates and search counters. AreaVO groups
 * these entries under an area header. Several fields have only setters and are read through their
 * public fields.
 */
package com.obvolin.infoline.models;

/**
 * One selectable location (or saved delivery address) of the location picker. searchCount is how
 * often it was searched; an area's header location keeps the top count of its locations.
 */
public class AllLocationVO {

    /**
     * id and locationId are separate fields, each with its own getter.
     */
    public int id;
    public int areaId;
    public String areaName;
    public String areaNameAr;
    public String createdDate;
    /**
     * An int flag rather than a boolean; it has a setter only.
     */
    public int isDefault;
    /**
     * Coordinates are strings and must be parsed before any numeric use.
     */
    public String latitude;
    public String longitude;
    public int locationId;
    public String locationName;
    public String locationNameAr;
    /**
     * An extra name pair next to locationName, also with English and Arabic.
     */
    public String locationIdName;
    public String locationIdNameAr;
    /**
     * 0 when never set, like every int field here.
     */
    public int searchCount;
    public String status;
    /**
     * The counterpart of searchCount kept for the area's header location.
     */
    public int topSearchCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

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

    /**
     * createdDate, isDefault and status have setters but no getters.
     */
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationNameAr() {
        return locationNameAr;
    }

    public void setLocationNameAr(String locationNameAr) {
        this.locationNameAr = locationNameAr;
    }

    public String getLocationIdName() {
        return locationIdName;
    }

    public void setLocationIdName(String locationIdName) {
        this.locationIdName = locationIdName;
    }

    public String getLocationIdNameAr() {
        return locationIdNameAr;
    }

    public void setLocationIdNameAr(String locationIdNameAr) {
        this.locationIdNameAr = locationIdNameAr;
    }

    public int getSearchCount() {
        return searchCount;
    }

    public void setSearchCount(int searchCount) {
        this.searchCount = searchCount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTopSearchCount() {
        return topSearchCount;
    }

    public void setTopSearchCount(int topSearchCount) {
        this.topSearchCount = topSearchCount;
    }
}
