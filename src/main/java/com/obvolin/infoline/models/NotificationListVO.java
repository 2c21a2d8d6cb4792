/*
 * Holds one notification list row as strings: title, message, subtitle, type, category, date,
 * time, link, image and status, set one by one and read directly or through the few getters
 * present.
 */
package com.obvolin.infoline.models;

public class NotificationListVO
{
    public String title;

    public String message;

    public String type;

    public String category;

    public String time;

    public String link;

    /**
     * Date and time are held in separate raw strings; nothing here joins, parses or orders them,
     * so sorting by time falls to the caller.
     */
    public String date;

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String image;

    public void setStatus(String status) {
        this.status = status;
    }

    public String status;

    public void setDate(String date) {
        this.date = date;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String subtitle;

    public String getImage() {
        return image;
    }

    public String getStatus() {
        return status;
    }
}
