/**
 * Stand-in for the Baidu map SDK's UiSettings (which map gestures and controls are on). Not the real SDK: the
 * plain map view has no controls, so nothing is kept.
 */
package com.baidu.mapapi.map;

public class UiSettings {

    public void setCompassEnabled(boolean enabled) {
    }
}
