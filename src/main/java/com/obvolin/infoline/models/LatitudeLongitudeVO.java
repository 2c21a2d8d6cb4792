/*
 * Holds a latitude and longitude as unparsed strings, so callers must convert and range-check them
 * before using them as numbers.
 */
package com.obvolin.infoline.models;

public class LatitudeLongitudeVO
{
    public String latitude;
    public String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
