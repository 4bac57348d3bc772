/** Stand-in for the Baidu search SDK's BikingRouteResult (planned biking routes). Not the real SDK. */
package com.baidu.mapapi.search.route;

import java.util.List;

public class BikingRouteResult extends StandInRouteResult<BikingRouteLine> {

    BikingRouteResult(List<BikingRouteLine> routeLines) {
        super(routeLines);
    }
}
