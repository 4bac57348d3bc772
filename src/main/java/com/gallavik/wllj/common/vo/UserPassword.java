package com.gallavik.wllj.common.vo;

/**
 * Saved credentials; empty strings when nothing is saved.
 */
public class UserPassword {
    private final String userName;
    private final String password;

    public UserPassword(String userName, String password) {
        this.userName = userName == null ? "" : userName;
        this.password = password == null ? "" : password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
