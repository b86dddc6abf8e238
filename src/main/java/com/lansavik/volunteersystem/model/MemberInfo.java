/*
 * Mutable holder for a member's nickname, avatar, score, rank, level, location by province, city
 * and district, and free-text remark, intro and notes. Setters overwrite values unchanged and
 * getters return them as stored; ints start at 0 and strings at null.
 */
package com.lansavik.volunteersystem.model;

public final class MemberInfo {
    private String nickname;
    /**
     * Score, rank and level are independent; nothing here derives rank from score or level from
     * either.
     */
    private int score;
    private int rank;
    private String avatar;
    /**
     * District, city and province are stored separately and never combined or checked against each
     * other.
     */
    private String district;
    private int level;
    private String city;
    private String province;
    /**
     * Remark, intro and notes are three distinct text fields; setting one leaves the others
     * untouched.
     */
    private String remark;
    private String intro;
    private String notes;

    public final String getNickname() {
        return this.nickname;
    }

    public final void setScore(int value) {
        this.score = value;
    }

    public final void setNickname(String value) {
        this.nickname = value;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final void setRank(int value) {
        this.rank = value;
    }

    public final void setAvatar(String value) {
        this.avatar = value;
    }

    public final String getDistrict() {
        return this.district;
    }

    public final void setLevel(int value) {
        this.level = value;
    }

    public final void setRemark(String value) {
        this.remark = value;
    }

    public final int getScore() {
        return this.score;
    }

    public final void setIntro(String value) {
        this.intro = value;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setNotes(String value) {
        this.notes = value;
    }

    public final int getRank() {
        return this.rank;
    }

    public final void setProvince(String value) {
        this.province = value;
    }

    public final int getLevel() {
        return this.level;
    }

    public final void setDistrict(String value) {
        this.district = value;
    }

    public final void setCity(String value) {
        this.city = value;
    }
}
