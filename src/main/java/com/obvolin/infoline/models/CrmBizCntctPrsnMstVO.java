/*
 * Holds a business contact person as write-only data: a title object and a title string, first,
 * middle and last names and a designation each in English and Arabic, an email, phone numbers and
 * a person id. Every member has a setter and none has a getter, so code that reads a contact uses
 * the public fields.
 */
package com.obvolin.infoline.models;

/**
 * Contact person of a business as the business services send it (crmBizCntctPrsnMst).
 */
public class CrmBizCntctPrsnMstVO {

    /**
     * The title is stored twice, once as a CrmTitleLuVO and once as the plain title string. The
     * two setters are independent, so the two values can disagree.
     */
    public CrmTitleLuVO crmTitleLuVO;
    public String fstNm;
    public String fstNmAr;
    /**
     * The middle-name fields stay null unless set, so code that builds a full name from the parts
     * must skip nulls.
     */
    public String mdlNm;
    public String mdlNmAr;
    public String lstNm;
    public String lstNmAr;
    public String dsgntn;
    public String dsgntnAr;
    public String email;
    public String mobileNum;
    public String telNum;
    public String faxNum;
    public String personId;
    public String title;

    public void setCrmTitleLuVO(CrmTitleLuVO crmTitleLuVO) {
        this.crmTitleLuVO = crmTitleLuVO;
    }

    public void setFstNm(String fstNm) {
        this.fstNm = fstNm;
    }

    public void setFstNmAr(String fstNmAr) {
        this.fstNmAr = fstNmAr;
    }

    public void setMdlNm(String mdlNm) {
        this.mdlNm = mdlNm;
    }

    public void setMdlNmAr(String mdlNmAr) {
        this.mdlNmAr = mdlNmAr;
    }

    public void setLstNm(String lstNm) {
        this.lstNm = lstNm;
    }

    public void setLstNmAr(String lstNmAr) {
        this.lstNmAr = lstNmAr;
    }

    public void setDsgntn(String dsgntn) {
        this.dsgntn = dsgntn;
    }

    public void setDsgntnAr(String dsgntnAr) {
        this.dsgntnAr = dsgntnAr;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    public void setFaxNum(String faxNum) {
        this.faxNum = faxNum;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
