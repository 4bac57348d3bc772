/**
 * Stand-in for the Baidu location SDK's LocationClientOption. Not the real SDK: the stand-in client always makes
 * one fix per start(), so the settings are not kept.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAltitude(boolean need) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setOnceLocation(boolean once) {
    }

    public void setNeedDeviceDirect(boolean need) {
    }
}
