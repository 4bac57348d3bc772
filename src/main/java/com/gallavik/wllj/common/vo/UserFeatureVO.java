/*
 * One feature the user owns, as sent by the server; CacheUtils.canUse reads these fields to decide
 * usability.
 */
package com.gallavik.wllj.common.vo;

import com.gallavik.wllj.constants.FeatureEnum;

/**
 * A feature the user owns, limited by amount and/or expiry time (millis).
 */
public class UserFeatureVO {
    private FeatureEnum feature;
    private boolean limitAmount;
    /**
     * Checked only when limitAmount is true; a value of 0 or less makes the feature unusable.
     */
    private int amount;
    private boolean limitExpireTime;
    /**
     * Epoch millis compared with System.currentTimeMillis; a time equal to now already counts as
     * expired.
     */
    private long expireTime;

    public FeatureEnum getFeature() {
        return feature;
    }

    public boolean isLimitAmount() {
        return limitAmount;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isLimitExpireTime() {
        return limitExpireTime;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
