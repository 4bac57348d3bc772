/**
 * Stand-in for the Baidu panorama SDK's BaiduPanoData (what is known about the panorama at a point).
 * Not the real SDK.
 */
package com.baidu.lbsapi.model;

public class BaiduPanoData {

    private final String pid;
    private final boolean hasStreetPano;

    public BaiduPanoData(String pid, boolean hasStreetPano) {
        this.pid = pid;
        this.hasStreetPano = hasStreetPano;
    }

    public boolean hasStreetPano() {
        return hasStreetPano;
    }

    public String getPid() {
        return pid;
    }

    @Override
    public String toString() {
        return "BaiduPanoData{pid=" + pid + ", hasStreetPano=" + hasStreetPano + "}";
    }
}
