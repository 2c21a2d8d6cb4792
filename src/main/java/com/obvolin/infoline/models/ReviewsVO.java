/*
 * Holds one review as strings: title, rating, comment, service, photos, vendor and customer names,
 * and creation, update and plain date values, filled field by field through setters.
 */
package com.obvolin.infoline.models;

public class ReviewsVO {

    public String title;

    /**
     * The rating is kept as text, so any numeric use, such as averaging or drawing stars, must
     * parse it and handle a null or non-numeric value.
     */
    public String rating;

    public String comment;

    public String date;

    public String serviceName;

    /**
     * The service id is a string and is stored without being checked against serviceName.
     */
    public String serviceId;

    public String getServiceName() {
        return serviceName;
    }

    public String getPhoto() {
        return photo;
    }

    public String photo;

    public String reviewerImage;

    /**
     * Three date strings coexist: date, createdAt and updatedAt, each set separately and none
     * derived from another here.
     */
    public String createdAt;

    public String vendorName;

    public String customerName;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String updatedAt;

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setReviewerImage(String reviewerImage) {
        this.reviewerImage = reviewerImage;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
