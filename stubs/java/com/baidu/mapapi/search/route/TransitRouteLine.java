/** Stand-in for the Baidu search SDK's TransitRouteLine (one planned transit route, a single step). Not the real SDK. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class TransitRouteLine extends StandInRouteLine<TransitRouteLine.TransitStep> {

    TransitRouteLine(int distance, int duration, List<LatLng> wayPoints) {
        super(distance, duration, new TransitStep(wayPoints));
    }

    public static class TransitStep extends StandInRouteStep {

        TransitStep(List<LatLng> wayPoints) {
            super(wayPoints);
        }
    }
}
