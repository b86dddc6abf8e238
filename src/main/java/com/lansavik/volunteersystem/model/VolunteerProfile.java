/*
 * Mutable holder for a volunteer's name, age, phone, email, avatar URL, address, ID card number
 * and school. Each field has a getter and setter that store and return the value unchanged, with
 * no format checks; strings start null and age at 0.
 */
package com.lansavik.volunteersystem.model;

public final class VolunteerProfile {
    /**
     * Any int is accepted, including zero and negatives.
     */
    private int age;
    private String name;
    private String phone;
    private String email;
    /**
     * Stored as a URL string only; nothing here fetches or checks it.
     */
    private String avatarUrl;
    private String address;
    /**
     * Kept as text, so leading zeros or letters in the number are preserved.
     */
    private String idCard;
    private String school;

    public final void setAge(int value) {
        this.age = value;
    }

    public final int getAge() {
        return this.age;
    }

    public final void setAvatarUrl(String value) {
        this.avatarUrl = value;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    public final void setAddress(String value) {
        this.address = value;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setIdCard(String value) {
        this.idCard = value;
    }

    public final String getIdCard() {
        return this.idCard;
    }

    public final void setSchool(String value) {
        this.school = value;
    }

    public final String getSchool() {
        return this.school;
    }

    public final void setName(String value) {
        this.name = value;
    }

    public final String getName() {
        return this.name;
    }

    public final void setPhone(String value) {
        this.phone = value;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setEmail(String value) {
        this.email = value;
    }

    public final String getEmail() {
        return this.email;
    }
}
