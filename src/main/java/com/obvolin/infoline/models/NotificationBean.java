/*
 * Maps a notification list response read with Gson: the data array becomes a list of Data entries,
 * each with an id, bilingual message and link description, link value, type, read flag and time.
 * The class only holds what Gson fills in; setIsRead is the one setter, so the read flag is the
 * only field callers change through a method.
 */
package com.obvolin.infoline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationBean {

    /**
     * Stays null when the response has no data key, so callers must check for null before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    public List<Data> data = null;

    public List<Data> getData() {
        return data;
    }

    public class Data {

        @SerializedName("id")
        @Expose
        public int id;

        /**
         * Lets a caller mark an entry as read; it only changes this object's field.
         */
        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        @SerializedName("link_value")
        @Expose
        public String linkValue;
        @SerializedName("link_desc_en")
        @Expose
        public String linkDescEn;
        @SerializedName("link_desc_ar")
        @Expose
        public String linkDescAr;
        @SerializedName("message_en")
        @Expose
        public String messageEn;
        @SerializedName("message_ar")
        @Expose
        public String messageAr;
        @SerializedName("notification_type")
        @Expose
        public int notificationType;
        @SerializedName("is_read")
        @Expose
        public int isRead;
        @SerializedName("datetime")
        @Expose
        public String datetime;

        public int getId() {
            return id;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getLinkDescAr() {
            return linkDescAr;
        }

        public String getLinkDescEn() {
            return linkDescEn;
        }

        public String getLinkValue() {
            return linkValue;
        }

        public String getMessageAr() {
            return messageAr;
        }

        public String getMessageEn() {
            return messageEn;
        }

        public int getNotificationType() {
            return notificationType;
        }

        public String getDatetime() {
            return datetime;
        }
    }
}
