/** Stand-in for the Baidu search SDK's WalkingRouteLine (one planned walking route, a single step). Not the real SDK. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class WalkingRouteLine extends StandInRouteLine<WalkingRouteLine.WalkingStep> {

    WalkingRouteLine(int distance, int duration, List<LatLng> wayPoints) {
        super(distance, duration, new WalkingStep(wayPoints));
    }

    public static class WalkingStep extends StandInRouteStep {

        WalkingStep(List<LatLng> wayPoints) {
            super(wayPoints);
        }
    }
}
