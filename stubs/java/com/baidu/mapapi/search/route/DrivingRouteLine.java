/** Stand-in for the Baidu search SDK's DrivingRouteLine (one planned driving route, a single step). Not the real SDK. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class DrivingRouteLine extends RouteLine<RouteStep> {

    DrivingRouteLine(List<LatLng> wayPoints, double kmh) {
        super(new RouteStep(wayPoints), kmh);
    }
}
