package com.obvolin.infoline.models;

/**
 * Country of a business address: id and English and Arabic names.
 */
public class CrmCntryMstVO {

    public String cntryId;
    public String cntryNm;
    public String cntryNmAr;

    public void setCntryId(String cntryId) {
        this.cntryId = cntryId;
    }

    public void setCntryNm(String cntryNm) {
        this.cntryNm = cntryNm;
    }

    public void setCntryNmAr(String cntryNmAr) {
        this.cntryNmAr = cntryNmAr;
    }
}
