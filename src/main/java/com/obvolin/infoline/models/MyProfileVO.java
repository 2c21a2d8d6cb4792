/*
 * Holds a user's profile fields as strings, with fallbacks applied when some are read. Three
 * getters replace a null or empty value with a default and store it back in the field, so after
 * the first read the field itself holds that default; the other getters return whatever was set,
 * null included.
 */
package com.obvolin.infoline.models;

import android.text.TextUtils;

public class MyProfileVO
{
    public String name;

    public String email;

    public String mobile;

    public String address;

    public String dateOfBirth;

    public String gender;

    public String image;

    public String firstName;

    public String status;

    public String lastName;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAddress() {
        return address;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getGender() {
        return gender;
    }


    /**
     * An absent status reads as "0", so callers comparing the status get a string rather than
     * null.
     */
    public String getStatus() {
        if(TextUtils.isEmpty(status))
            status="0";
        return status;
    }


    public String getName() {
        return name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String nationality;

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    /**
     * An absent mobile becomes "-" and stays stored in the field, so a later direct read of mobile
     * also sees "-".
     */
    public String getMobile() {

        if(TextUtils.isEmpty(mobile))
            mobile="-";

        return mobile;
    }


    public String points;

    /**
     * An absent points value becomes "0", so the result can be parsed as a number without a null
     * or empty check.
     */
    public String getPoints() {

        if(TextUtils.isEmpty(points))
            points="0";

        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
