/*
 * Mutable record of a service activity: names, type, organization, place, contacts, times,
 * deadline, requirements, rewards, status, capacity, duration and person count. Most accessors
 * store and return values unchanged. Two methods build display text from the stored fields:
 * formatDateRange turns the start and end timestamps into day-only dates joined by a separator,
 * and toDisplayText joins title and content on new lines. Both read the fields at call time, so
 * the relevant setters must run first.
 */
package com.lansavik.volunteersystem.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ServiceActivity {
    /**
     * capacity, duration and personCount are independent ints; no check keeps personCount within
     * capacity.
     */
    private int capacity;

    private String contactName;
    private String contactPhone;

    private String deadline;
    private String endTime;
    /**
     * location and venue are separate fields; setting one never changes the other.
     */
    private String location;
    private String organization;
    private String requirements;
    private String rewards;
    private String serviceType;
    private String startTime;
    private String status;
    private String venue;
    private String content;
    private String title;
    private String serviceName;
    private int duration;
    private int personCount;

    public final int getDuration() {
        return this.duration;
    }

    public final void setDuration(int value) {
        this.duration = value;
    }

    public final void setStatus(String value) {
        this.status = value;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setPersonCount(int value) {
        this.personCount = value;
    }

    public final void setLocation(String value) {
        this.location = value;
    }

    public final int getPersonCount() {
        return this.personCount;
    }

    public final void setCapacity(int value) {
        this.capacity = value;
    }

    public final void setServiceName(String value) {
        this.serviceName = value;
    }

    public final String getLocation() {
        return this.location;
    }

    public final void setOrganization(String value) {
        this.organization = value;
    }

    public final int getCapacity() {
        return this.capacity;
    }

    public final void setStartTime(String value) {
        this.startTime = value;
    }

    public final String getServiceName() {
        return this.serviceName;
    }

    public final void setEndTime(String value) {
        this.endTime = value;
    }

    public final String getOrganization() {
        return this.organization;
    }

    public final void setDeadline(String value) {
        this.deadline = value;
    }

    public final String getStartTime() {
        return this.startTime;
    }

    public final void setVenue(String value) {
        this.venue = value;
    }

    public final String getEndTime() {
        return this.endTime;
    }

    public final void setContactName(String value) {
        this.contactName = value;
    }

    public final String getDeadline() {
        return this.deadline;
    }

    public final void setContactPhone(String value) {
        this.contactPhone = value;
    }

    public final String getVenue() {
        return this.venue;
    }

    public final void setServiceType(String value) {
        this.serviceType = value;
    }

    public final String getContactName() {
        return this.contactName;
    }

    public final void setRequirements(String value) {
        this.requirements = value;
    }

    public final String getContactPhone() {
        return this.contactPhone;
    }

    public final void setRewards(String value) {
        this.rewards = value;
    }

    public final String getServiceType() {
        return this.serviceType;
    }

    public final void setTitle(String value) {
        this.title = value;
    }

    public final String getRequirements() {
        return this.requirements;
    }

    public final void setContent(String value) {
        this.content = value;
    }

    public final String getRewards() {
        return this.rewards;
    }

    // Joins the start and end days (without time of day) with the given separator.
    public final String formatDateRange(String split) {
        // Input must match this pattern from its start; text after the seconds is ignored, and a
        // mismatch raises ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM-dd");
        StringBuilder output = new StringBuilder();
        // Start and end are parsed in separate try blocks, so a bad start still lets a valid end
        // be appended, and the reverse.
        try {
            if (startTime != null && startTime.length() > 0) {
                Date startDate = sdf.parse(startTime);
                output.append(sdfDay.format(startDate));
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            if (endTime != null && endTime.length() > 0) {
                Date endDate = sdf.parse(endTime);
                // The separator goes in only with the end date: with split " ~ ", both set gives
                // start day, " ~ ", end day; only start set gives just the start day; only end set
                // gives " ~ " followed by the end day.
                output.append(split + sdfDay.format(endDate));
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        // Empty when neither time is set or both fail to parse.
        return output.toString();
    }

    public final String toDisplayText() {
        StringBuilder builder = new StringBuilder();

        // Output starts with a newline; a null title or content appears as the text null through
        // string concatenation.
        builder.append("\n" + title + "\n" + content);

        return builder.toString();
    }
}
