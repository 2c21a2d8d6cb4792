package com.obvolin.infoline.models;

/**
 * Way (road) of a business address: id and English and Arabic names.
 */
public class CrmWayNumMstVO {

    public String wayNm;
    public String wayNmAr;
    public String wayNumId;

    public void setWayNm(String wayNm) {
        this.wayNm = wayNm;
    }

    public void setWayNmAr(String wayNmAr) {
        this.wayNmAr = wayNmAr;
    }

    public void setWayNumId(String wayNumId) {
        this.wayNumId = wayNumId;
    }
}
