package com.gallavik.wllj.common.vo;

/**
 * A poster image of a scenic spot.
 */
public class ScenicSpotPoster {
    private String url;

    public String getUrl() {
        return url;
    }
}
