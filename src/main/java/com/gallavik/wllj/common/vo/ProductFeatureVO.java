/*
 * Read-only data about one feature a product grants, filled by Gson by field name.
 */
package com.gallavik.wllj.common.vo;

import com.gallavik.wllj.TimeUnitEnum;

/**
 * A feature a product grants: limited by amount and/or time; neither means lifetime.
 */
public class ProductFeatureVO {
    private boolean limitAmount;
    /**
     * Relevant only when limitAmount is true.
     */
    private int amount;
    private String amountDesc;
    private boolean limitExpireTime;
    /**
     * Describes the time limit together with expireLength; for example, MONTH with 3 means three
     * months.
     */
    private TimeUnitEnum expireUnit;
    private int expireLength;

    public boolean isLimitAmount() {
        return limitAmount;
    }

    public int getAmount() {
        return amount;
    }

    public String getAmountDesc() {
        return amountDesc;
    }

    public boolean isLimitExpireTime() {
        return limitExpireTime;
    }

    public TimeUnitEnum getExpireUnit() {
        return expireUnit;
    }

    public int getExpireLength() {
        return expireLength;
    }
}
