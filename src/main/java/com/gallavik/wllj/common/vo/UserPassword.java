/*
 * Immutable pair of saved credentials that CacheUtils.getUserPassword returns; both fields are
 * final and set only in the constructor.
 */
package com.gallavik.wllj.common.vo;

/**
 * Saved credentials; empty strings when nothing is saved.
 */
public class UserPassword {
    private final String userName;
    private final String password;

    public UserPassword(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
