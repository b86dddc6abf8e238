/*
 * Mutable record of a manager's profile: identity, contact, department and position, plus numeric
 * score, level, count and page index. Most members store and return values unchanged, but three
 * setters convert input: setScore rounds a double to an int, setVisible maps two marker strings to
 * a boolean, and setGenderCode keeps a numeric code alongside a matching text label. A separate
 * loadState flag starts at 0 in the constructor and becomes 1 after markLoaded; getWeiboBindType
 * reads it.
 */
package com.lansavik.volunteersystem.model;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class ManagerInfo {
    private String managerName;
    private String account;
    private String position;
    private String nickname;
    private int age;
    private String idCard;

    private int genderCode;
    private String genderText;
    private String email;
    private String department;
    private String title;
    private String note;
    private String avatar;
    private String address;
    private String remark;
    private String phone;
    private int count;
    private int score;
    private int level;
    private int pageIndex;
    private boolean visible;
    /**
     * Marker strings compared by setVisible; only exact, case-sensitive matches change visibility,
     * which starts false.
     */
    private final String showValue = "MANAGER_SHOW";
    private final String hiddenValue = "MANAGER_HIDDEN";

    public ManagerInfo() {
        // Explicitly starts at 0; markLoaded is the only shown code that changes it afterwards.
        this.loadState = 0;
    }

    private int loadState;

    // Rounds the score half up to a whole number.
    public final void setScore(double value) {
        // Uses the double's string form, then HALF_UP, which rounds .5 away from zero: 2.5 gives
        // 3, 2.4 gives 2, -2.5 gives -3. NaN or infinity make BigDecimal throw
        // NumberFormatException, and results outside int range wrap because intValue keeps only
        // the low 32 bits.
        this.score = (new BigDecimal(String.valueOf(value))).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    public final void setCount(int value) {
        this.count = value;
    }

    // Unrecognised values leave the visibility unchanged.
    public final void setVisible(String value) {
        // A null value throws NullPointerException here, because equals is called on the argument.
        if (value.equals(this.showValue)) {
            this.visible = true;
        } else if (value.equals(this.hiddenValue)) {
            this.visible = false;
        }
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setPageIndex(int value) {
        this.pageIndex = value;
    }

    public final void setNickname(String value) {
        this.nickname = value;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final void setLevel(int value) {
        this.level = value;
    }

    public final void setTitle(String value) {
        this.title = value;
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final void setGenderCode(int value) {
        this.genderCode = value;

        // Codes 0, 1 and 2 set the label to unknown, male and female; any other code is still
        // stored but leaves the previous label, null if none was set.
        switch (value) {
            case 0:
                this.genderText = "未知";
                break;
            case 1:
                this.genderText = "男";
                break;
            case 2:
                this.genderText = "女";
        }
    }

    public final void setAccount(String value) {
        this.account = value;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setAge(int value) {
        this.age = value;
    }

    public final void setNote(String value) {
        this.note = value;
    }

    /**
     * Returns loadState: 0 until markLoaded is called, 1 afterwards.
     */
    public final int getWeiboBindType() {
        return this.loadState;
    }

    public final void setPosition(String value) {
        this.position = value;
    }

    /**
     * Sets 1 unconditionally; repeated calls have no further effect and nothing here resets it to
     * 0.
     */
    public final void markLoaded() {
        this.loadState = 1;
    }

    public final void setManagerName(String value) {
        this.managerName = value;
    }

    public final String getAccount() {
        return this.account;
    }

    public final void setDepartment(String value) {
        this.department = value;
    }

    public final String getNote() {
        return this.note;
    }

    public final void setPhone(String value) {
        this.phone = value;
    }

    public final int getScore() {
        return this.score;
    }

    public final void setEmail(String value) {
        this.email = value;
    }

    public final int getLevel() {
        return this.level;
    }

    public final void setIdCard(String value) {
        this.idCard = value;
    }

    public final String getPosition() {
        return this.position;
    }

    public final void setAvatar(String value) {
        this.avatar = value;
    }

    public final String getManagerName() {
        return this.managerName;
    }

    public final void setAddress(String value) {
        this.address = value;
    }

    public final String getDepartment() {
        return this.department;
    }

    public final void setRemark(String value) {
        this.remark = value;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getGenderText() {
        return this.genderText;
    }

    public final int getGenderCode() {
        return this.genderCode;
    }

    public final String getIdCard() {
        return this.idCard;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final int getAge() {
        return this.age;
    }
}
