/*
 * Models the full record of one business: names, group and description in English and Arabic;
 * rating, address, coordinates, contacts and image; and category, keyword and opening-hour lists
 * along with payment, membership and tie-up data. Every setter stores the reference it is given,
 * so nested objects and lists are shared with the caller, not copied. A handful of fields have
 * setters but no getters and are read through their public fields.
 */
package com.obvolin.infoline.models;

import java.util.ArrayList;

/**
 * One business as the business detail service sends it; BusinessDetailsActivity parses it and
 * its Details and Reviews tabs read it.
 */
public class BussinessListVO {

    /**
     * Ids and codes are strings here, while DetailListVO holds businessId as an int, so moving a
     * business between the two types needs a conversion.
     */
    public String businessId;
    public String businessCode;
    public String businessName;
    public String businessNameAr;
    public String bizGrpNm;
    public String bizGrpNmAr;
    public String businessDesc;
    public String businessDescAr;
    public CrmBizTypLuVO crmBizTypLuVO;
    public String verificationStatus;
    /**
     * The overall rating is text, but the rating count below is an int that stays 0 until it is
     * set. DetailListVO keeps that count as a string instead.
     */
    public String overallRatings;
    public int numberOfRatings;
    public AddressVO addressVO;
    public LatitudeLongitudeVO latitudeLongitudeVO;
    /**
     * List fields have no initializer, so they are null, not empty, until their setter runs.
     * Readers must null-check them before iterating.
     */
    public ArrayList<AllBizCustMstlsVO> allBizCustMstls;
    public String contactEmail;
    public String contactWebsite;
    public String contactTelephoneNumber;
    public String contactFaxNumber;
    public String contactMobileNumber;
    public String contactTollFreeNumber;
    /**
     * The WhatsApp number is a plain string alongside the other contact numbers; no formatting or
     * validation is applied to any of them.
     */
    public String whatsapp;
    public ImageVO imageVO;
    public LocationDetailVo locationDetailVo;
    public ArrayList<CategoryVO> categories;
    public ArrayList<KeywordsVO> keywords;
    public ArrayList<CalenderVO> calenderList;
    /**
     * Payment modes, paid membership and image display are strings, not booleans, so their meaning
     * depends entirely on the text the service sends.
     */
    public String modesOfPayment;
    public String isPaidMember;
    public String showImages;
    public String businessSource;
    public CrmBizCntctPrsnMstVO crmBizCntctPrsnMstVO;
    /**
     * bizGrade is a String here but an int in DetailListVO.
     */
    public String bizGrade;
    /**
     * tieUp and tieUpTypeId stay false and 0 until they are set, so an unset record reads as
     * having no tie-up.
     */
    public boolean tieUp;
    public int tieUpTypeId;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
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

    public String getBizGrpNm() {
        return bizGrpNm;
    }

    public void setBizGrpNm(String bizGrpNm) {
        this.bizGrpNm = bizGrpNm;
    }

    public String getBizGrpNmAr() {
        return bizGrpNmAr;
    }

    public void setBizGrpNmAr(String bizGrpNmAr) {
        this.bizGrpNmAr = bizGrpNmAr;
    }

    public String getBusinessDesc() {
        return businessDesc;
    }

    public void setBusinessDesc(String businessDesc) {
        this.businessDesc = businessDesc;
    }

    public String getBusinessDescAr() {
        return businessDescAr;
    }

    public void setBusinessDescAr(String businessDescAr) {
        this.businessDescAr = businessDescAr;
    }

    public CrmBizTypLuVO getCrmBizTypLuVO() {
        return crmBizTypLuVO;
    }

    public void setCrmBizTypLuVO(CrmBizTypLuVO crmBizTypLuVO) {
        this.crmBizTypLuVO = crmBizTypLuVO;
    }

    public String getVerificationStatus() {
        return verificationStatus;
    }

    public void setVerificationStatus(String verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    public String getOverallRatings() {
        return overallRatings;
    }

    public void setOverallRatings(String overallRatings) {
        this.overallRatings = overallRatings;
    }

    /**
     * Returns 0 both for a business nobody has rated and for a record whose count was never set;
     * the two cases cannot be told apart.
     */
    public int getNumberOfRatings() {
        return numberOfRatings;
    }

    public void setNumberOfRatings(int numberOfRatings) {
        this.numberOfRatings = numberOfRatings;
    }

    public AddressVO getAddressVO() {
        return addressVO;
    }

    public void setAddressVO(AddressVO addressVO) {
        this.addressVO = addressVO;
    }

    public LatitudeLongitudeVO getLatitudeLongitudeVO() {
        return latitudeLongitudeVO;
    }

    public void setLatitudeLongitudeVO(LatitudeLongitudeVO latitudeLongitudeVO) {
        this.latitudeLongitudeVO = latitudeLongitudeVO;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this record.
     */
    public ArrayList<AllBizCustMstlsVO> getAllBizCustMstls() {
        return allBizCustMstls;
    }

    public void setAllBizCustMstls(ArrayList<AllBizCustMstlsVO> allBizCustMstls) {
        this.allBizCustMstls = allBizCustMstls;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getContactWebsite() {
        return contactWebsite;
    }

    public void setContactWebsite(String contactWebsite) {
        this.contactWebsite = contactWebsite;
    }

    public String getContactTelephoneNumber() {
        return contactTelephoneNumber;
    }

    public void setContactTelephoneNumber(String contactTelephoneNumber) {
        this.contactTelephoneNumber = contactTelephoneNumber;
    }

    public String getContactFaxNumber() {
        return contactFaxNumber;
    }

    public void setContactFaxNumber(String contactFaxNumber) {
        this.contactFaxNumber = contactFaxNumber;
    }

    public String getContactMobileNumber() {
        return contactMobileNumber;
    }

    public void setContactMobileNumber(String contactMobileNumber) {
        this.contactMobileNumber = contactMobileNumber;
    }

    public String getContactTollFreeNumber() {
        return contactTollFreeNumber;
    }

    public void setContactTollFreeNumber(String contactTollFreeNumber) {
        this.contactTollFreeNumber = contactTollFreeNumber;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public ImageVO getImageVO() {
        return imageVO;
    }

    public void setImageVO(ImageVO imageVO) {
        this.imageVO = imageVO;
    }

    /**
     * The location detail has only a setter; code that needs it reads the public field.
     */
    public void setLocationDetailVo(LocationDetailVo locationDetailVo) {
        this.locationDetailVo = locationDetailVo;
    }

    public ArrayList<CategoryVO> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<CategoryVO> categories) {
        this.categories = categories;
    }

    public ArrayList<KeywordsVO> getKeywords() {
        return keywords;
    }

    public void setKeywords(ArrayList<KeywordsVO> keywords) {
        this.keywords = keywords;
    }

    public ArrayList<CalenderVO> getCalenderList() {
        return calenderList;
    }

    public void setCalenderList(ArrayList<CalenderVO> calenderList) {
        this.calenderList = calenderList;
    }

    public String getModesOfPayment() {
        return modesOfPayment;
    }

    public void setModesOfPayment(String modesOfPayment) {
        this.modesOfPayment = modesOfPayment;
    }

    public String getIsPaidMember() {
        return isPaidMember;
    }

    public void setIsPaidMember(String isPaidMember) {
        this.isPaidMember = isPaidMember;
    }

    /**
     * showImages, businessSource, crmBizCntctPrsnMstVO and bizGrade likewise have setters only.
     */
    public void setShowImages(String showImages) {
        this.showImages = showImages;
    }

    public void setBusinessSource(String businessSource) {
        this.businessSource = businessSource;
    }

    public void setCrmBizCntctPrsnMstVO(CrmBizCntctPrsnMstVO crmBizCntctPrsnMstVO) {
        this.crmBizCntctPrsnMstVO = crmBizCntctPrsnMstVO;
    }

    public void setBizGrade(String bizGrade) {
        this.bizGrade = bizGrade;
    }

    /**
     * The boolean getter uses the is prefix, which is the JavaBeans form for a boolean property.
     */
    public boolean isTieUp() {
        return tieUp;
    }

    public void setTieUp(boolean tieUp) {
        this.tieUp = tieUp;
    }

    public int getTieUpTypeId() {
        return tieUpTypeId;
    }

    public void setTieUpTypeId(int tieUpTypeId) {
        this.tieUpTypeId = tieUpTypeId;
    }
}
