/*
 * Carries a username, password and token as plain strings that each setter overwrites and each
 * getter returns unchanged.
 */
package com.lansavik.volunteersystem.model;

public final class LoginInfo {
    private String username;
    private String password;
    /**
     * The token is stored independently; setting credentials neither clears nor derives it.
     */
    private String token;

    public final String getUsername() {
        return this.username;
    }

    public final void setUsername(String value) {
        this.username = value;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setPassword(String value) {
        this.password = value;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String value) {
        this.token = value;
    }
}
