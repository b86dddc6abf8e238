/*
 * Pairs a result code with a message, both kept as strings and returned unchanged; either reads
 * null until its setter is called.
 */
package com.lansavik.volunteersystem.model;

public final class ApiResponse {
    private String code;
    private String message;

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String value) {
        this.code = value;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String value) {
        this.message = value;
    }
}
