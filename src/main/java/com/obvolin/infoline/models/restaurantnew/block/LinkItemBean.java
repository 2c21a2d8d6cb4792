package com.obvolin.infoline.models.restaurantnew.block;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one item of a banner or icon block on the restaurant home screen: what it shows
 * and where a tap leads (link_type picks the action, link_value is its target).
 */
public class LinkItemBean implements Serializable {
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("icon")
    @Expose
    public String icon;
    @SerializedName("link_type")
    @Expose
    public String linkType;
    @SerializedName("link_value")
    @Expose
    public String linkValue;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getIcon() {
        return icon;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }
}
