/** Stand-in for the Baidu search SDK's TransitRouteLine (one planned transit route, a single step). Not the real SDK. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class TransitRouteLine extends RouteLine<RouteStep> {

    TransitRouteLine(List<LatLng> wayPoints, double kmh) {
        super(new RouteStep(wayPoints), kmh);
    }
}
