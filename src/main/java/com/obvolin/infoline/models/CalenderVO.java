/*
 * Stores one opening-hours entry entirely as strings: ids and English and Arabic type labels, the
 * day in English, Arabic and coded form, and start and end times each split into an hour and a
 * meridiem. Only the day, the hours and the meridiems have getters. The ids, type labels and day
 * code are set through setters and read from the public fields.
 */
package com.obvolin.infoline.models;

/**
 * One opening-hours entry of a business: the day and its start and end time.
 */
public class CalenderVO {

    /**
     * The ids are strings, so no numeric range or parsing applies to them here.
     */
    public String calenderId;
    public String calenderTypeAr;
    public String calenderTypeEn;
    public String calenderTypeId;
    public String day;
    public String dayAr;
    public String dayCode;
    /**
     * Each time is stored as an hour with a separate meridiem. Comparing or sorting two entries
     * therefore needs both parts combined, because the hour alone does not say which half of the
     * day it falls in.
     */
    public String endHour;
    public String endMeridiem;
    public String startHour;
    public String startMeridiem;

    public void setCalenderId(String calenderId) {
        this.calenderId = calenderId;
    }

    public void setCalenderTypeAr(String calenderTypeAr) {
        this.calenderTypeAr = calenderTypeAr;
    }

    public void setCalenderTypeEn(String calenderTypeEn) {
        this.calenderTypeEn = calenderTypeEn;
    }

    public void setCalenderTypeId(String calenderTypeId) {
        this.calenderTypeId = calenderTypeId;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDayAr() {
        return dayAr;
    }

    public void setDayAr(String dayAr) {
        this.dayAr = dayAr;
    }

    public void setDayCode(String dayCode) {
        this.dayCode = dayCode;
    }

    public String getEndHour() {
        return endHour;
    }

    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }

    public String getEndMeridiem() {
        return endMeridiem;
    }

    public void setEndMeridiem(String endMeridiem) {
        this.endMeridiem = endMeridiem;
    }

    public String getStartHour() {
        return startHour;
    }

    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    public String getStartMeridiem() {
        return startMeridiem;
    }

    public void setStartMeridiem(String startMeridiem) {
        this.startMeridiem = startMeridiem;
    }
}
