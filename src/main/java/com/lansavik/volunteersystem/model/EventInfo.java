/*
 * Mutable holder for an event's title, subtitle, dates, location, place, status, count, note and
 * remark. Each field has one getter and one setter that store and return the value unchanged;
 * strings start null and count starts at 0.
 */
package com.lansavik.volunteersystem.model;

public final class EventInfo {
    private String subtitle;
    private String title;
    /**
     * Any int is accepted, negatives included.
     */
    private int count;
    private String note;
    private String remark;
    /**
     * Start and end dates are plain strings; nothing here parses them or checks their order.
     */
    private String startDate;

    private String endDate;
    /**
     * Location and place are separate fields with separate accessors; setting one never changes
     * the other.
     */
    private String location;
    private String status;
    /** where help is needed */
    private String place;

    public final void setPlace(String value) {
        this.place = value;
    }

    public final String getPlace() {
        return this.place;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final void setCount(int value) {
        this.count = value;
    }

    public final void setEndDate(String value) {
        this.endDate = value;
    }

    public final String getNote() {
        return this.note;
    }

    public final void setNote(String value) {
        this.note = value;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String value) {
        this.title = value;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setSubtitle(String value) {
        this.subtitle = value;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setLocation(String value) {
        this.location = value;
    }

    public final String getLocation() {
        return this.location;
    }

    public final void setStartDate(String value) {
        this.startDate = value;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final void setStatus(String value) {
        this.status = value;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setRemark(String value) {
        this.remark = value;
    }

    public final String getRemark() {
        return this.remark;
    }
}
