/** Stand-in for the Baidu search SDK's DrivingRouteLine (one planned driving route, a single step). Not the real SDK. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class DrivingRouteLine extends StandInRouteLine<DrivingRouteLine.DrivingStep> {

    DrivingRouteLine(int distance, int duration, List<LatLng> wayPoints) {
        super(distance, duration, new DrivingStep(wayPoints));
    }

    public static class DrivingStep extends StandInRouteStep {

        DrivingStep(List<LatLng> wayPoints) {
            super(wayPoints);
        }
    }
}
