/*
 * Holds a place's name, address, city and country, plus the business-service location names in
 * English and Arabic and coordinates as text; only city and country have getters, so the rest are
 * read through the public fields.
 */
package com.obvolin.infoline.models;

public class LocationDetailVo
{
    public String name;

    public String address;

    public String city;

    public String country;

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    /**
     * A business's location as the business services send it: names in English and Arabic and
     * its coordinates as text.
     */
    public String location, locationAr, loctnLatd, loctnLongtd;

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationAr(String locationAr) {
        this.locationAr = locationAr;
    }

    /**
     * Latitude and longitude stay strings here and are not parsed or range-checked.
     */
    public void setLoctnLatd(String loctnLatd) {
        this.loctnLatd = loctnLatd;
    }

    public void setLoctnLongtd(String loctnLongtd) {
        this.loctnLongtd = loctnLongtd;
    }
}
