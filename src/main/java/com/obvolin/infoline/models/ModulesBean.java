/*
 * Describes one module entry with a code, title, label, icon, colour, status, type, subtitle,
 * badge, description and link, all kept as strings and set one by one.
 */
package com.obvolin.infoline.models;

import android.text.TextUtils;

public class ModulesBean {

    public String title;

    public void setCode(String code) {
        this.code = code;
    }

    public String code;

    /**
     * Turns a null or empty title into an empty string and writes it back to the field, so after
     * this call the field holds an empty string instead of null until setTitle changes it again.
     */
    public String getTitle() {
        if (TextUtils.isEmpty(title))
            title = "";
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String description;
    public String link;

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String label;
    public String icon;
    public String color;

    public String getLabel() {
        return label;
    }

    /**
     * Status and type are returned exactly as stored, with no default, so unlike the title they
     * can come back null.
     */
    public String getStatus() {
        return status;
    }

    public String status;

    public String getType() {
        return type;
    }

    public String type;
    public String subtitle;


    public String badge;


    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setType(String type) {


        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getIcon() {
        return icon;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }


    public void setLabel(String label) {
        this.label = label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
