/*
 * One scenic spot from the search answer, filled by Gson by field name; name is the only field
 * with a setter.
 */
package com.gallavik.wllj.common.vo;

/**
 * A scenic spot of api/scenicspot/search. poster is a path below the
 * "mapvr_image_url_prefix" config.
 */
public class ScenicSpot {
    private String title;
    private String name;
    /**
     * Only a path: joining it to the mapvr_image_url_prefix config value gives the image address.
     */
    private String poster;
    private String url;
    private boolean vip;
    /**
     * GOOGLE or BAIDU; null when the JSON has no openType.
     */
    private OpenTypeEnum openType;
    /**
     * Coordinates stay 0.0 when the JSON lacks them.
     */
    private double latitude;
    private double longitude;
    private String panoId;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoster() {
        return poster;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVip() {
        return vip;
    }

    public OpenTypeEnum getOpenType() {
        return openType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPanoId() {
        return panoId;
    }
}
