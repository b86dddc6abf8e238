/*
 * Holds one key and value pair of strings; each setter replaces its field and each getter returns
 * it unchanged.
 */
package com.lansavik.volunteersystem.model;

public final class NameValue {
    private String key;
    private String value;

    public final String getKey() {
        return this.key;
    }

    public final void setKey(String value) {
        this.key = value;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
