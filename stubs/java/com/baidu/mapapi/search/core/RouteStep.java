/**
 * Stand-in for the Baidu search SDK's RouteStep (one leg of a route with its points). Not the real SDK.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class RouteStep {

    private final List<LatLng> wayPoints;

    public RouteStep(List<LatLng> wayPoints) {
        this.wayPoints = wayPoints;
    }

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }
}
