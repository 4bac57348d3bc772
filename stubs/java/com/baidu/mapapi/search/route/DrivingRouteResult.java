/** Stand-in for the Baidu search SDK's DrivingRouteResult (planned driving routes). Not the real SDK. */
package com.baidu.mapapi.search.route;

import java.util.List;

public class DrivingRouteResult extends StandInRouteResult<DrivingRouteLine> {

    DrivingRouteResult(List<DrivingRouteLine> routeLines) {
        super(routeLines);
    }
}
