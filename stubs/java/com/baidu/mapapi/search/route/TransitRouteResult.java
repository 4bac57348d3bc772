/** Stand-in for the Baidu search SDK's TransitRouteResult (planned transit routes). Not the real SDK. */
package com.baidu.mapapi.search.route;

import java.util.List;

public class TransitRouteResult extends StandInRouteResult<TransitRouteLine> {

    TransitRouteResult(List<TransitRouteLine> routeLines) {
        super(routeLines);
    }
}
