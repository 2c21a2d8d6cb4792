/*
 * Plain data holder for another branch of the same business group: its codes, names in both
 * languages, and where it is. Fields are set one by one. Only location has getters; everything
 * else is read through the public fields.
 */
package com.obvolin.infoline.models;

/**
 * Another branch of the same business group (AllBizCustMstls): its code, names and where it is.
 */
public class AllBizCustMstlsVO {

    public String bizCd;
    /**
     * Ids are kept as strings, as received, not as numbers.
     */
    public String bizId;
    public String bizNm;
    public String bizNmAr;
    public String bldngNm;
    public String bldngNmAr;
    public String lndmrkNm;
    public String lndmrkNmAr;
    public String location;
    public String locationAr;
    /**
     * Points to the parent business by its code and id, the same kinds of values as bizCd and
     * bizId.
     */
    public String parentBizCd;
    public String parentBizId;

    public void setBizCd(String bizCd) {
        this.bizCd = bizCd;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setBizNm(String bizNm) {
        this.bizNm = bizNm;
    }

    public void setBizNmAr(String bizNmAr) {
        this.bizNmAr = bizNmAr;
    }

    public void setBldngNm(String bldngNm) {
        this.bldngNm = bldngNm;
    }

    public void setBldngNmAr(String bldngNmAr) {
        this.bldngNmAr = bldngNmAr;
    }

    public void setLndmrkNm(String lndmrkNm) {
        this.lndmrkNm = lndmrkNm;
    }

    public void setLndmrkNmAr(String lndmrkNmAr) {
        this.lndmrkNmAr = lndmrkNmAr;
    }

    /**
     * Returns exactly what was set, null if never set. The Arabic getter does not fall back to
     * this value.
     */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocationAr() {
        return locationAr;
    }

    public void setLocationAr(String locationAr) {
        this.locationAr = locationAr;
    }

    public void setParentBizCd(String parentBizCd) {
        this.parentBizCd = parentBizCd;
    }

    public void setParentBizId(String parentBizId) {
        this.parentBizId = parentBizId;
    }
}
