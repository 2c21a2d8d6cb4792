/*
 * Holds one selectable date or time-slot entry with its day, weekday, full date, month name, slot
 * and label strings, plus enabled and selected flags that callers toggle.
 */
package com.obvolin.infoline.models.concierge.customer;

public class DateBean {


    public String date;
    public String weekday;
    public String fullDate;
    public String monthName;
    public String timeSlot;

    /**
     * Starts enabled, so an entry is selectable unless setEnabled(false) is called.
     */
    public boolean enabled=true;

    public String label;

    public boolean isSelected() {
        return selected;
    }

    /**
     * Starts false; nothing here clears other entries when one is selected, so keeping a single
     * selection is up to the caller.
     */
    public boolean selected;

    public String getDate() {
        return date;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getWeekday() {
        return weekday;
    }

    public String getFullDate() {
        return fullDate;
    }

    public String getMonthName() {
        return monthName;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLabel() {
        return label;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public void setFullDate(String fullDate) {
        this.fullDate = fullDate;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
