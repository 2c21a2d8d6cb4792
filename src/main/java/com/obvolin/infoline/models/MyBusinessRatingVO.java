/*
 * Plain holder of one rating record, each field with its own getter and setter. It covers the
 * business the rating is about (numeric id, code and both names), the user, the rating, and the
 * comment with its status and creation date.
 */
package com.obvolin.infoline.models;

/**
 * One rating the signed-in user gave a business (my business ratings).
 */
public class MyBusinessRatingVO {

    /**
     * businessId is the only int field. The rating id, rating value and date are kept as strings
     * exactly as given, so a caller must parse them to get numbers or dates.
     */
    public int businessId;
    public String businessCode;
    public String businessName;
    public String businessNameAr;
    public String comment;
    public String commentStatus;
    public String createdDate;
    public String ratingId;
    public String ratingValue;
    public String userId;

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessNameAr() {
        return businessNameAr;
    }

    public void setBusinessNameAr(String businessNameAr) {
        this.businessNameAr = businessNameAr;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(String commentStatus) {
        this.commentStatus = commentStatus;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getRatingId() {
        return ratingId;
    }

    public void setRatingId(String ratingId) {
        this.ratingId = ratingId;
    }

    public String getRatingValue() {
        return ratingValue;
    }

    public void setRatingValue(String ratingValue) {
        this.ratingValue = ratingValue;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
