/*
 * Plain data holder for one activity's details: title, description, category, organizer, location,
 * contacts, time window, sign-up deadline, capacity and current sign-up count, plus requirement,
 * reward, status and remark. Each field is set and read through its own final setter or getter
 * with no validation or conversion, so values come back exactly as stored. Instances are mutable
 * and start with null strings and zero counts until a caller fills them.
 */
package com.lansavik.volunteersystem.model;

public final class ActivityDetail {
    private String category;
    private String contactName;
    private String contactPhone;

    /**
     * Times and the deadline are kept as raw strings; nothing here parses or orders them, so an
     * end before the start is stored as given.
     */
    private String endTime;
    /**
     * Capacity and the current count are independent ints: no setter checks that currentCount
     * stays within 0..maxCount, and both read 0 until set.
     */
    private int maxCount;

    private String location;
    private String organizer;
    private String remark;
    private String requirement;
    private String reward;
    private String startTime;
    /**
     * Status is free text; this class defines no set of allowed values.
     */
    private String status;
    private int currentCount;
    private String deadline;
    private String description;
    private String title;

    public final String getStartTime() {
        return this.startTime;
    }

    /**
     * Accepts any int, including zero or negative values.
     */
    public final void setMaxCount(int value) {
        this.maxCount = value;
    }

    public final void setCategory(String value) {
        this.category = value;
    }

    public final String getCategory() {
        return this.category;
    }

    /**
     * Overwrites rather than increments, so a caller tracking sign-ups passes the new total.
     */
    public final void setCurrentCount(int value) {
        this.currentCount = value;
    }

    public final void setStartTime(String value) {
        this.startTime = value;
    }

    public final String getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(String value) {
        this.endTime = value;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final void setRemark(String value) {
        this.remark = value;
    }

    public final int getMaxCount() {
        return this.maxCount;
    }

    public final void setDeadline(String value) {
        this.deadline = value;
    }

    public final int getCurrentCount() {
        return this.currentCount;
    }

    public final void setRequirement(String value) {
        this.requirement = value;
    }

    public final String getDeadline() {
        return this.deadline;
    }

    public final void setReward(String value) {
        this.reward = value;
    }

    public final String getRequirement() {
        return this.requirement;
    }

    public final void setStatus(String value) {
        this.status = value;
    }

    public final String getReward() {
        return this.reward;
    }

    public final void setTitle(String value) {
        this.title = value;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setLocation(String value) {
        this.location = value;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setContactName(String value) {
        this.contactName = value;
    }

    public final String getContactName() {
        return this.contactName;
    }

    public final String getLocation() {
        return this.location;
    }

    public final void setContactPhone(String value) {
        this.contactPhone = value;
    }

    public final String getContactPhone() {
        return this.contactPhone;
    }

    public final void setOrganizer(String value) {
        this.organizer = value;
    }

    public final String getOrganizer() {
        return this.organizer;
    }

    public final void setDescription(String value) {
        this.description = value;
    }

    public final String getDescription() {
        return this.description;
    }
}
