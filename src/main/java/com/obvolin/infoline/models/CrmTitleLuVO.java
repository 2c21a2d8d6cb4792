package com.obvolin.infoline.models;

/**
 * Title (Mr, Mrs ...) of a business's contact person: code and English and Arabic names.
 */
public class CrmTitleLuVO {

    public String titleCd;
    public String titleNm;
    public String titleNmAr;

    public void setTitleCd(String titleCd) {
        this.titleCd = titleCd;
    }

    public void setTitleNm(String titleNm) {
        this.titleNm = titleNm;
    }

    public void setTitleNmAr(String titleNmAr) {
        this.titleNmAr = titleNmAr;
    }
}
