package com.gallavik.wllj;

/**
 * Unit of a product feature's time limit.
 */
public enum TimeUnitEnum {
    DAY("天"),
    MONTH("个月"),
    YEAR("年");

    private final String desc;

    TimeUnitEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
