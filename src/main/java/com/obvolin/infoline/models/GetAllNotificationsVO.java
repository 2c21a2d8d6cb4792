/*
 * Stores one notification record: a numeric id, and as strings the device id and source, business
 * code, description, type, status, language, and created and modified dates. Only the id, business
 * code, type and status have getters. The other fields are written through setters and read from
 * the public fields.
 */
package com.obvolin.infoline.models;

/**
 * One entry of the notification log of this device (get_notification).
 */
public class GetAllNotificationsVO {

    public int id;
    public String deviceId;
    public String deviceSource;
    public String businessCd;
    public String notificationDesc;
    public String notificationType;
    /**
     * Status and type are plain strings, and this class defines no fixed set of values for them.
     */
    public String status;
    public String language;
    /**
     * Dates are kept as raw strings with no format checked, so ordering or comparing entries by
     * date requires parsing them first.
     */
    public String createdDate;
    public String lastModifiedDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceSource(String deviceSource) {
        this.deviceSource = deviceSource;
    }

    public String getBusinessCd() {
        return businessCd;
    }

    public void setBusinessCd(String businessCd) {
        this.businessCd = businessCd;
    }

    public void setNotificationDesc(String notificationDesc) {
        this.notificationDesc = notificationDesc;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }
}
