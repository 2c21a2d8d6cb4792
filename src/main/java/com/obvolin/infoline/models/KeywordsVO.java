/*
 * Holds keyword text in two shapes: a title, description and tag string, and the business-service
 * id with English and Arabic names that getNameEn and getNameAr read back.
 */
package com.obvolin.infoline.models;

public class KeywordsVO
{
    public String title;

    public String description;

    public String tags;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Tags stay a single string; nothing here splits them into separate tags.
     */
    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getDescription() {
        return description;
    }

    public String getTags() {
        return tags;
    }

    /**
     * A business's keyword as the business services send it: id, English name and Arabic name.
     */
    public String keywordId, keywordNm, keywordNmBl;

    public void setKeywordId(String keywordId) {
        this.keywordId = keywordId;
    }

    public void setKeywordNm(String keywordNm) {
        this.keywordNm = keywordNm;
    }

    public void setKeywordNmBl(String keywordNmBl) {
        this.keywordNmBl = keywordNmBl;
    }

    /**
     * Reads keywordNm, so only a value set through setKeywordNm or that field shows up here.
     */
    public String getNameEn() {
        return keywordNm;
    }

    public String getNameAr() {
        return keywordNmBl;
    }
}
