/**
 * Stand-in for the Baidu map SDK's UiSettings (which map gestures and controls are on). Not the real SDK.
 */
package com.baidu.mapapi.map;

public class UiSettings {

    private boolean compassEnabled = true;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }
}
