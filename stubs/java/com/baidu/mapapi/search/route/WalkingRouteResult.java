/** Stand-in for the Baidu search SDK's WalkingRouteResult (planned walking routes). Not the real SDK. */
package com.baidu.mapapi.search.route;

import java.util.List;

public class WalkingRouteResult extends StandInRouteResult<WalkingRouteLine> {

    WalkingRouteResult(List<WalkingRouteLine> routeLines) {
        super(routeLines);
    }
}
