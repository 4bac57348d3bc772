/**
 * Stand-in for the Baidu map SDK's MapStatusUpdate (a change of the map's camera). Not the real SDK.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    static final int ZOOM_IN = 1;
    static final int ZOOM_OUT = 2;
    static final int ZOOM_TO = 3;
    static final int NEW_STATUS = 4;

    final int kind;
    final float zoom;
    final MapStatus status;

    MapStatusUpdate(int kind, float zoom, MapStatus status) {
        this.kind = kind;
        this.zoom = zoom;
        this.status = status;
    }

    /** The status after this update, kept within the zoom limits. */
    MapStatus applyTo(MapStatus current, float minZoom, float maxZoom) {
        float newZoom = current.zoom;
        if (kind == ZOOM_IN) {
            newZoom = current.zoom + 1;
        } else if (kind == ZOOM_OUT) {
            newZoom = current.zoom - 1;
        } else if (kind == ZOOM_TO) {
            newZoom = zoom;
        } else if (kind == NEW_STATUS && !Float.isNaN(status.zoom)) {
            newZoom = status.zoom;
        }
        newZoom = Math.max(minZoom, Math.min(maxZoom, newZoom));
        if (kind == NEW_STATUS) {
            return new MapStatus(status.target != null ? status.target : current.target, newZoom);
        }
        return new MapStatus(current.target, newZoom);
    }
}
