/**
 * Stand-in for the Baidu map SDK's MapStatusUpdateFactory. Not the real SDK.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate zoomIn() {
        return new MapStatusUpdate(MapStatusUpdate.ZOOM_IN, 0, null);
    }

    public static MapStatusUpdate zoomOut() {
        return new MapStatusUpdate(MapStatusUpdate.ZOOM_OUT, 0, null);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(MapStatusUpdate.ZOOM_TO, zoom, null);
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(MapStatusUpdate.NEW_STATUS, 0, status);
    }
}
