/*
 * Mutable record of a service submission: image and attachment URLs, category, tag, summary,
 * reviewer, review note, approval status and creation and update times. Setters store values
 * unchanged; the shown getters read back only the two timestamps.
 */
package com.lansavik.volunteersystem.model;

public final class ServiceRecord {
    private String imageUrl;
    /**
     * Timestamps are plain strings; nothing here parses them or keeps updatedAt after createdAt.
     */
    private String updatedAt;

    private String createdAt;
    private String tag;

    private String category;

    private String attachmentUrl;
    private String reviewer;
    private String summary;
    private String reviewNote;
    /**
     * approvalStatus is free text with no fixed set of values; setting it does not touch reviewer
     * or reviewNote.
     */
    private String approvalStatus;

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final void setSummary(String value) {
        this.summary = value;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final void setReviewNote(String value) {
        this.reviewNote = value;
    }

    public final void setApprovalStatus(String value) {
        this.approvalStatus = value;
    }

    public final void setAttachmentUrl(String value) {
        this.attachmentUrl = value;
    }

    public final void setCategory(String value) {
        this.category = value;
    }

    public final void setTag(String value) {
        this.tag = value;
    }

    public final void setImageUrl(String value) {
        this.imageUrl = value;
    }

    public final void setCreatedAt(String value) {
        this.createdAt = value;
    }

    public final void setUpdatedAt(String value) {
        this.updatedAt = value;
    }

    public final void setReviewer(String value) {
        this.reviewer = value;
    }
}
