/** Stand-in for the Baidu search SDK's TransitRouteResult (planned transit routes). Not the real SDK. */
package com.baidu.mapapi.search.route;

public class TransitRouteResult extends StandInRouteResult<TransitRouteLine> {

    TransitRouteResult(TransitRouteLine line) {
        super(line);
    }
}
