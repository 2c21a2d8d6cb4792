package com.obvolin.infoline.models;

/**
 * Address type of a business address: code and its English and Arabic labels.
 */
public class CrmAddrTypLuVO {

    public String addrTypCd;
    public String addrTypVal;
    public String addrTypValAr;

    public void setAddrTypCd(String addrTypCd) {
        this.addrTypCd = addrTypCd;
    }

    public void setAddrTypVal(String addrTypVal) {
        this.addrTypVal = addrTypVal;
    }

    public void setAddrTypValAr(String addrTypValAr) {
        this.addrTypValAr = addrTypValAr;
    }
}
