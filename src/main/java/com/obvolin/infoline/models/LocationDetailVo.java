package com.obvolin.infoline.models;

/**
 * Name and address have setters only; read them through the public fields.
 */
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
}
