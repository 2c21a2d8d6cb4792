/*
 * Holds the list of saved delivery addresses that Gson maps from JSON, one Datum per address. Each
 * Datum carries server ids as Long, a mobile number, the address parts, location and area names,
 * fullAddress and fullAddressAr text, and coordinates as Strings. Two booleans, selectedAddress
 * and defaultAddress, have no Gson annotations and sit beside the server's isDefault string. They
 * change only through direct field writes. Setters exist for just a few fields, so most data is
 * read through getters once parsed.
 */
package com.obvolin.infoline.models.restaurant.resto_block;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChooseAddressItem implements Serializable {
    public final static long serialVersionUID = -5393142097855870520L;
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    /**
     * Serializable with its own version id, but as a non-static inner class it also holds a
     * reference to an enclosing ChooseAddressItem, which Java serialization writes too when set.
     */
    public class Datum implements Serializable {
        public final static long serialVersionUID = -795971573433601905L;
        /**
         * The ids are boxed Long, so a missing or null key leaves null rather than 0. Unboxing one
         * into a long without a check throws NullPointerException.
         */
        @SerializedName("id")
        @Expose
        public Long addressId;
        @SerializedName("userid")
        @Expose
        public Long userId;
        @SerializedName("locationid")
        @Expose
        public Long locationId;
        @SerializedName("areaid")
        @Expose
        public Long areaId;
        @SerializedName("mobile")
        @Expose
        public String mobile;
        /**
         * is_default arrives as a String and is kept apart from the defaultAddress boolean.
         * Nothing in this class keeps the two in step, so code that changes one must update the
         * other.
         */
        @SerializedName("is_default")
        @Expose
        public String isDefault;
        @SerializedName("way")
        @Expose
        public String way;
        @SerializedName("building")
        @Expose
        public String building;
        @SerializedName("flat")
        @Expose
        public String flat;
        @SerializedName("floor")
        @Expose
        public String floor;
        @SerializedName("landmark")
        @Expose
        public String landmark;
        @SerializedName("location_id_name")
        @Expose
        public String locationIdName;
        @SerializedName("location_name")
        @Expose
        public String locationName;
        @SerializedName("area_name")
        @Expose
        public String areaName;
        @SerializedName("full_address")
        @Expose
        public String fullAddress;
        @SerializedName("full_address_ar")
        @Expose
        public String fullAddressAr;
        /**
         * Coordinates stay as text. Parse them with Double.parseDouble or similar before any
         * numeric use, and handle null and empty values.
         */
        @SerializedName("address_lat")
        @Expose
        public String addressLat;
        @SerializedName("address_long")
        @Expose
        public String addressLong;
        public boolean selectedAddress;
        public boolean defaultAddress;

        public String getAddressLat() {
            return addressLat;
        }

        public String getAddressLong() {
            return addressLong;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public void setLocationIdName(String locationIdName) {
            this.locationIdName = locationIdName;
        }

        public String getFlat() {
            return flat;
        }

        public String getFloor() {
            return floor;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public String getFullAddressAr() {
            return fullAddressAr;
        }

        public Long getAddressId() {
            return addressId;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public String getLandmark() {
            return landmark;
        }

        public String getLocationName() {
            return locationName;
        }

        public String getLocationIdName() {
            return locationIdName;
        }

        public Long getLocationId() {
            return locationId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getWay() {
            return way;
        }

        @Override
        public String toString() {
            // Prints all twenty fields, labelling some by their JSON key (id, is_default, userid,
            // locationid, areaid, location_id_name) and the rest by field name. The output is not
            // JSON and cannot be parsed back by Gson.
            return "Datum{" +
                    "id=" + addressId +
                    ", defaultAddress=" + defaultAddress +
                    ", is_default='" + isDefault + '\'' +
                    ", userid=" + userId +
                    ", mobile='" + mobile + '\'' +
                    ", floor='" + floor + '\'' +
                    ", way='" + way + '\'' +
                    ", building='" + building + '\'' +
                    ", flat='" + flat + '\'' +
                    ", addressLat='" + addressLat + '\'' +
                    ", addressLong='" + addressLong + '\'' +
                    ", locationid=" + locationId +
                    ", areaid=" + areaId +
                    ", locationName='" + locationName + '\'' +
                    ", fullAddress='" + fullAddress + '\'' +
                    ", fullAddressAr='" + fullAddressAr + '\'' +
                    ", landmark='" + landmark + '\'' +
                    ", selectedAddress=" + selectedAddress +
                    ", location_id_name='" + locationIdName + '\'' +
                    ", areaName='" + areaName + '\'' +
                    '}';
        }

        public void setAddressLat(String addressLat) {
            this.addressLat = addressLat;
        }

        public void setAddressLong(String addressLong) {
            this.addressLong = addressLong;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public Long getAreaId() {
            return areaId;
        }

        public String getBuilding() {
            return building;
        }
    }
}
