/**
 * Stand-in for the Baidu search SDK's RouteStep (one leg of a route with its points). Not the real SDK.
 * Package-private base of the step classes nested in the route lines.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

abstract class StandInRouteStep {

    private final List<LatLng> wayPoints;

    StandInRouteStep(List<LatLng> wayPoints) {
        this.wayPoints = wayPoints;
    }

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }
}
