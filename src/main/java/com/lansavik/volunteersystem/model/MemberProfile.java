/*
 * Mutable holder for a member's name, nickname, age, contact details, birthday and gender. Only
 * gender is converted: setGender takes a numeric code and stores its text label, while the other
 * setters store values unchanged.
 */
package com.lansavik.volunteersystem.model;

public final class MemberProfile {
    private int age;
    private String name;
    private String phone;
    private String email;
    private String gender;
    private String nickname;
    /**
     * Birthday is a string and age a separate int; neither is computed from the other.
     */
    private String birthday;

    public final String getName() {
        return this.name;
    }

    public final void setGender(int value) {
        // Codes 0, 1 and 2 map to unknown, male and female labels; any other code leaves the
        // stored label as it was, so getGender returns null if no valid code was ever given.
        switch (value) {
            case 0:
                this.gender = "未知";
                break;
            case 1:
                this.gender = "男";
                break;
            case 2:
                this.gender = "女";
        }
    }

    public final void setName(String value) {
        this.name = value;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setAge(int value) {
        this.age = value;
    }

    public final void setNickname(String value) {
        this.nickname = value;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setPhone(String value) {
        this.phone = value;
    }

    public final String getGender() {
        return this.gender;
    }

    public final void setEmail(String value) {
        this.email = value;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    public final void setBirthday(String value) {
        this.birthday = value;
    }

    public final int getAge() {
        return this.age;
    }
}
