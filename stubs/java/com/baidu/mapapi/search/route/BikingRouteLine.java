/** Stand-in for the Baidu search SDK's BikingRouteLine (one planned biking route, a single step). Not the real SDK. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class BikingRouteLine extends StandInRouteLine<BikingRouteLine.BikingStep> {

    BikingRouteLine(int distance, int duration, List<LatLng> wayPoints) {
        super(distance, duration, new BikingStep(wayPoints));
    }

    public static class BikingStep extends StandInRouteStep {

        BikingStep(List<LatLng> wayPoints) {
            super(wayPoints);
        }
    }
}
