/*
 * Plain data holder for an address, filled one field at a time through its setters. The getters
 * map display terms onto the service's field names, one English and one Arabic getter per part.
 * Nothing is validated or combined, so each getter returns its field exactly as it was set,
 * including null.
 */
package com.obvolin.infoline.models;

/**
 * Address of a business as the business services send it. The English and Arabic getters
 * read the parts a listing shows: building, street, area, region (governorate) and city (location).
 */
public class AddressVO {

    /**
     * Numeric fields default to 0 when never set.
     */
    public int addrId;
    /**
     * Nested value objects of the same package. No getter here reads them, so a listing built from
     * these getters does not show them.
     */
    public CrmAddrTypLuVO crmAddrTypLuVO;
    public CrmWayNumMstVO crmWayNumMstVO;
    public CrmCntryMstVO crmCntryMstVO;
    /**
     * Most text parts come in pairs: a plain field for English and an Ar field for Arabic. Setting
     * one leaves the other untouched.
     */
    public String offcNum;
    public String offcNumAr;
    public String bldngNm;
    public String bldngNmAr;
    /**
     * Has no Arabic pair and no getter; it is read only through the public field.
     */
    public String buldngNum;
    public String lndmrkNm;
    public String lndmrkNmAr;
    public String pstlCd;
    public String poBox;
    public String strtNm;
    public String strtNmAr;
    /**
     * City in the getters: getCityEn and getCityAr read location and locationAr.
     */
    public String location;
    public String locationAr;
    public String floorNo;
    public String floorNoAr;
    public String wingNo;
    public String wingNoAr;
    public int areaId;
    public String areaNm;
    public String areaNmAr;
    /**
     * Region in the getters, the governorate name.
     */
    public String gvrntNm;
    public String gvrntNmAr;

    public void setAddrId(int addrId) {
        this.addrId = addrId;
    }

    public void setCrmAddrTypLuVO(CrmAddrTypLuVO crmAddrTypLuVO) {
        this.crmAddrTypLuVO = crmAddrTypLuVO;
    }

    public void setCrmWayNumMstVO(CrmWayNumMstVO crmWayNumMstVO) {
        this.crmWayNumMstVO = crmWayNumMstVO;
    }

    public void setCrmCntryMstVO(CrmCntryMstVO crmCntryMstVO) {
        this.crmCntryMstVO = crmCntryMstVO;
    }

    public void setOffcNum(String offcNum) {
        this.offcNum = offcNum;
    }

    public void setOffcNumAr(String offcNumAr) {
        this.offcNumAr = offcNumAr;
    }

    public void setBldngNm(String bldngNm) {
        this.bldngNm = bldngNm;
    }

    public void setBldngNmAr(String bldngNmAr) {
        this.bldngNmAr = bldngNmAr;
    }

    public void setBuldngNum(String buldngNum) {
        this.buldngNum = buldngNum;
    }

    public void setLndmrkNm(String lndmrkNm) {
        this.lndmrkNm = lndmrkNm;
    }

    public void setLndmrkNmAr(String lndmrkNmAr) {
        this.lndmrkNmAr = lndmrkNmAr;
    }

    public void setPstlCd(String pstlCd) {
        this.pstlCd = pstlCd;
    }

    public void setPoBox(String poBox) {
        this.poBox = poBox;
    }

    public void setStrtNm(String strtNm) {
        this.strtNm = strtNm;
    }

    public void setStrtNmAr(String strtNmAr) {
        this.strtNmAr = strtNmAr;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationAr(String locationAr) {
        this.locationAr = locationAr;
    }

    public void setFloorNo(String floorNo) {
        this.floorNo = floorNo;
    }

    public void setFloorNoAr(String floorNoAr) {
        this.floorNoAr = floorNoAr;
    }

    public void setWingNo(String wingNo) {
        this.wingNo = wingNo;
    }

    public void setWingNoAr(String wingNoAr) {
        this.wingNoAr = wingNoAr;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAreaNm(String areaNm) {
        this.areaNm = areaNm;
    }

    public void setAreaNmAr(String areaNmAr) {
        this.areaNmAr = areaNmAr;
    }

    public void setGvrntNm(String gvrntNm) {
        this.gvrntNm = gvrntNm;
    }

    public void setGvrntNmAr(String gvrntNmAr) {
        this.gvrntNmAr = gvrntNmAr;
    }

    /**
     * No Arabic getter falls back to English or the other way round; a missing translation comes
     * back as null.
     */
    public String getBuildingEn() {
        return bldngNm;
    }

    public String getBuildingAr() {
        return bldngNmAr;
    }

    public String getStreetEn() {
        return strtNm;
    }

    public String getStreetAr() {
        return strtNmAr;
    }

    public String getAreaEn() {
        return areaNm;
    }

    public String getAreaAr() {
        return areaNmAr;
    }

    /**
     * Region is the governorate: gvrntNm, not areaNm.
     */
    public String getRegionEn() {
        return gvrntNm;
    }

    public String getRegionAr() {
        return gvrntNmAr;
    }

    /**
     * City is the location field.
     */
    public String getCityEn() {
        return location;
    }

    public String getCityAr() {
        return locationAr;
    }
}
