/*
 * Holds one business in a listing, with many of the same fields as BussinessListVO but fewer
 * contacts and no opening-hour list, and with different types: businessId and bizGrade are ints
 * and numberOfRatings is a string. Setters store values as given, and most fields have no getter
 * under their own name. Instead, a block of display getters at the end maps fields to the names
 * the list rows use, and getRatingFlag is the only one of them that computes anything.
 */
package com.obvolin.infoline.models;

import java.util.ArrayList;

/**
 * One business of a directory listing, as the business services send it. The short getters are
 * what the list rows show: names, rating and review count, phone numbers, logo and the order button
 * (a tie-up of type 1 takes orders through the restaurant module).
 */
public class DetailListVO {

    /**
     * The id is an int, unlike the String id in BussinessListVO, so passing it to code that
     * expects the text form needs a conversion.
     */
    public int businessId;
    public String businessCode;
    public String businessName;
    public String businessNameAr;
    public String bizGrpNm;
    public String bizGrpNmAr;
    public CrmBizTypLuVO crmBizTypLuVO;
    public String verificationStatus;
    public String overallRatings;
    /**
     * The count is kept as a string, so null, an empty string and "0" can all arrive;
     * getRatingFlag treats all three as unrated.
     */
    public String numberOfRatings;
    public AddressVO addressVO;
    public ImageVO imageVO;
    public ArrayList<KeywordsVO> keywords;
    public LatitudeLongitudeVO latitudeLongitudeVO;
    public String contactEmail;
    public String contactWebsite;
    public String contactTelephoneNumber;
    public String contactFaxNumber;
    public String contactMobileNumber;
    public LocationDetailVo locationDetailVo;
    public ArrayList<CategoryVO> categories;
    public String isPaidMember;
    public String showImages;
    public String businessSource;
    public CrmBizCntctPrsnMstVO crmBizCntctPrsnMstVO;
    /**
     * bizGrade is an int here, so a grade that was never set reads as 0.
     */
    public int bizGrade;
    /**
     * tieUp and tieUpTypeId back isOrderEnabled and getOrderType respectively, and they stay false
     * and 0 until set.
     */
    public boolean tieUp;
    public int tieUpTypeId;

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setBusinessNameAr(String businessNameAr) {
        this.businessNameAr = businessNameAr;
    }

    public void setBizGrpNm(String bizGrpNm) {
        this.bizGrpNm = bizGrpNm;
    }

    public void setBizGrpNmAr(String bizGrpNmAr) {
        this.bizGrpNmAr = bizGrpNmAr;
    }

    public void setCrmBizTypLuVO(CrmBizTypLuVO crmBizTypLuVO) {
        this.crmBizTypLuVO = crmBizTypLuVO;
    }

    public void setVerificationStatus(String verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    public void setOverallRatings(String overallRatings) {
        this.overallRatings = overallRatings;
    }

    public void setNumberOfRatings(String numberOfRatings) {
        this.numberOfRatings = numberOfRatings;
    }

    public void setAddressVO(AddressVO addressVO) {
        this.addressVO = addressVO;
    }

    public void setImageVO(ImageVO imageVO) {
        this.imageVO = imageVO;
    }

    public ArrayList<KeywordsVO> getKeywords() {
        return keywords;
    }

    public void setKeywords(ArrayList<KeywordsVO> keywords) {
        this.keywords = keywords;
    }

    public void setLatitudeLongitudeVO(LatitudeLongitudeVO latitudeLongitudeVO) {
        this.latitudeLongitudeVO = latitudeLongitudeVO;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setContactWebsite(String contactWebsite) {
        this.contactWebsite = contactWebsite;
    }

    public void setContactTelephoneNumber(String contactTelephoneNumber) {
        this.contactTelephoneNumber = contactTelephoneNumber;
    }

    public void setContactFaxNumber(String contactFaxNumber) {
        this.contactFaxNumber = contactFaxNumber;
    }

    public void setContactMobileNumber(String contactMobileNumber) {
        this.contactMobileNumber = contactMobileNumber;
    }

    public void setLocationDetailVo(LocationDetailVo locationDetailVo) {
        this.locationDetailVo = locationDetailVo;
    }

    public ArrayList<CategoryVO> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<CategoryVO> categories) {
        this.categories = categories;
    }

    public void setIsPaidMember(String isPaidMember) {
        this.isPaidMember = isPaidMember;
    }

    public void setShowImages(String showImages) {
        this.showImages = showImages;
    }

    public void setBusinessSource(String businessSource) {
        this.businessSource = businessSource;
    }

    public void setCrmBizCntctPrsnMstVO(CrmBizCntctPrsnMstVO crmBizCntctPrsnMstVO) {
        this.crmBizCntctPrsnMstVO = crmBizCntctPrsnMstVO;
    }

    public void setBizGrade(int bizGrade) {
        this.bizGrade = bizGrade;
    }

    public void setTieUp(boolean tieUp) {
        this.tieUp = tieUp;
    }

    public void setTieUpTypeId(int tieUpTypeId) {
        this.tieUpTypeId = tieUpTypeId;
    }

    /**
     * The display getters start here. Each returns a single field unchanged, so a null field
     * reaches the caller as null.
     */
    public String getNameEn() {
        return businessName;
    }

    public String getNameAr() {
        return businessNameAr;
    }

    /**
     * Returns the rating text exactly as stored, with no number formatting or rounding.
     */
    public String getRating() {
        return overallRatings;
    }

    public String getReviewCount() {
        return numberOfRatings;
    }

    /**
     * "N" for a business nobody has rated yet, "Y" otherwise.
     */
    public String getRatingFlag() {
        // The null test comes first, so null gives "N" without a NullPointerException. A count of
        // "3" gives "Y" and "0" gives "N". Any other text counts as rated, including "00" or " 0",
        // because only the exact string "0" matches.
        return (numberOfRatings == null || numberOfRatings.isEmpty() || numberOfRatings.equals("0")) ? "N" : "Y";
    }

    public String getVerified() {
        return verificationStatus;
    }

    public String getMembership() {
        return isPaidMember;
    }

    public String getPhone() {
        return contactTelephoneNumber;
    }

    public String getMobile() {
        return contactMobileNumber;
    }

    /**
     * Returns the nested address object itself, not a copy, so changes made by the caller show up
     * in this record.
     */
    public AddressVO getAddress() {
        return addressVO;
    }

    public ImageVO getMedia() {
        return imageVO;
    }

    /**
     * The order type and the order flag come from separate fields, so a nonzero type can exist
     * while the flag is false, and the reverse.
     */
    public int getOrderType() {
        return tieUpTypeId;
    }

    /**
     * Returns the tieUp field directly; the type id is not checked.
     */
    public boolean isOrderEnabled() {
        return tieUp;
    }
}
