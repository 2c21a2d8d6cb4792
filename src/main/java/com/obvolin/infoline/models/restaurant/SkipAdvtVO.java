/*
 * Mutable holder for one entry with an id, name, image, title, subtitle, message, type, and a link
 * given as a link type plus a link value. It has no Gson annotations, so its values come in
 * through the setters or through direct writes to the public fields.
 */
package com.obvolin.infoline.models.restaurant;

public class SkipAdvtVO {

    /**
     * The fields are public, and linkType, linkValue and title have setters but no getters, so
     * code reads those three straight from the fields.
     */
    public String id;
    public String name;
    public String image;
    public String linkType;
    public String linkValue;
    public String title;
    public String subtitle;
    public String msg;
    public String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }
}
