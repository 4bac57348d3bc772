/** Stand-in for the Baidu search SDK's BikingRouteResult (planned biking routes). Not the real SDK. */
package com.baidu.mapapi.search.route;

public class BikingRouteResult extends StandInRouteResult<BikingRouteLine> {

    BikingRouteResult(BikingRouteLine line) {
        super(line);
    }
}
