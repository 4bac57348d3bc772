/**
 * Stand-in for the Baidu search SDK's route results (the planned lines; the stand-in always plans one). Not the
 * real SDK. Package-private base of the four result classes.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

abstract class StandInRouteResult<L> extends SearchResult {

    private final List<L> routeLines;

    StandInRouteResult(L line) {
        routeLines = Collections.singletonList(line);
    }

    public List<L> getRouteLines() {
        return routeLines;
    }
}
