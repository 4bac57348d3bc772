/** Stand-in for the Baidu search SDK's DrivingRouteResult (planned driving routes). Not the real SDK. */
package com.baidu.mapapi.search.route;

public class DrivingRouteResult extends StandInRouteResult<DrivingRouteLine> {

    DrivingRouteResult(DrivingRouteLine line) {
        super(line);
    }
}
