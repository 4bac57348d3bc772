/**
 * Stand-in for the Baidu map SDK's RouteParaOption (start and end of a route handed to the Baidu Map app).
 * Not the real SDK.
 */
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {

    LatLng startPoint;
    LatLng endPoint;
    String endName;

    public RouteParaOption startPoint(LatLng point) {
        startPoint = point;
        return this;
    }

    public RouteParaOption endPoint(LatLng point) {
        endPoint = point;
        return this;
    }

    public RouteParaOption endName(String name) {
        endName = name;
        return this;
    }
}
