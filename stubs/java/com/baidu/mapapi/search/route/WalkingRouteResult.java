/** Stand-in for the Baidu search SDK's WalkingRouteResult (planned walking routes). Not the real SDK. */
package com.baidu.mapapi.search.route;

public class WalkingRouteResult extends StandInRouteResult<WalkingRouteLine> {

    WalkingRouteResult(WalkingRouteLine line) {
        super(line);
    }
}
