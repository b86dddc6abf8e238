/*
 * Serializable result holder with a record list, a count and descriptive fields such as name,
 * title, phone, email, address, remark and description. The class is not final, so it can be
 * extended, but every accessor is final, so subclasses can add fields yet cannot change how these
 * values are stored or read.
 */
package com.lansavik.volunteersystem.model;

import java.io.Serializable;
import java.util.List;

public class PageResult implements Serializable {
    private String name;
    /**
     * count is set on its own and is not derived from the records list.
     */
    private int count;
    private String phone;
    private String title;

    private String address;
    private String email;
    private String remark;
    private String description;
    /**
     * Raw List with no element type; the reference is stored and returned as passed, so changes
     * made through either side show in both.
     */
    private List records;

    public final List getRecords() {
        return this.records;
    }

    public final void setCount(int value) {
        this.count = value;
    }

    public final void setDescription(String value) {
        this.description = value;
    }

    public final void setRecords(List value) {
        this.records = value;
    }

    public final String getDescription() {
        return this.description;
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

    public final void setTitle(String value) {
        this.title = value;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setAddress(String value) {
        this.address = value;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setEmail(String value) {
        this.email = value;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setRemark(String value) {
        this.remark = value;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getRemark() {
        return this.remark;
    }
}
