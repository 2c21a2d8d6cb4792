package com.obvolin.infoline.models;

/**
 * Business type of a listing: id and English and Arabic labels.
 */
public class CrmBizTypLuVO {

    public int bizTypId;
    public String bizTypVal;
    public String bizTypValAr;

    public void setBizTypId(int bizTypId) {
        this.bizTypId = bizTypId;
    }

    public void setBizTypVal(String bizTypVal) {
        this.bizTypVal = bizTypVal;
    }

    public void setBizTypValAr(String bizTypValAr) {
        this.bizTypValAr = bizTypValAr;
    }
}
