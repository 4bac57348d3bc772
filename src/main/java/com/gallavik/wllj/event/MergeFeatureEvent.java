package com.gallavik.wllj.event;

/**
 * Result of restoring features from a paid order number.
 */
public class MergeFeatureEvent {
    private final boolean success;
    private final String msg;

    public MergeFeatureEvent(boolean success, String msg) {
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
