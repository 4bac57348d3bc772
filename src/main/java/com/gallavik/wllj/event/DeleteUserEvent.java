package com.gallavik.wllj.event;

/**
 * Result of deleting the logged-in account. On success the cached login is already cleared.
 */
public class DeleteUserEvent {
    private final boolean success;
    private final String msg;

    public DeleteUserEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
