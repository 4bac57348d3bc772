/**
 * Stand-in for the Baidu map SDK's MapStatus (the map's camera: target, zoom, rotation). Not the real SDK: the
 * plain map does not rotate. A value the Builder was not given stays unset (null target, NaN zoom): applying
 * such a status keeps the map's current value, as the SDK does.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {

    public final LatLng target;
    public final float zoom;
    public final float rotate = 0;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static class Builder {
        private LatLng target;
        private float zoom = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
