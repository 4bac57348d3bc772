/**
 * Stand-in for the Baidu map SDK's Overlay (something drawn on the map). Not the real SDK: it only keeps
 * the options it was made from.
 */
package com.baidu.mapapi.map;

public class Overlay {

    private final BaiduMap map;
    private final OverlayOptions options;

    Overlay(BaiduMap map, OverlayOptions options) {
        this.map = map;
        this.options = options;
    }

    /** The options this overlay was added with (stand-in only). */
    public OverlayOptions getOptions() {
        return options;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
