/**
 * Stand-in for the Baidu search SDK's route results (the planned lines; none and error RESULT_NOT_FOUND when
 * there is no route). Not the real SDK. Package-private base of the four result classes.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

abstract class StandInRouteResult<L> extends SearchResult {

    private final List<L> routeLines;

    StandInRouteResult(List<L> routeLines) {
        this.routeLines = routeLines;
        error = routeLines.isEmpty() ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    public List<L> getRouteLines() {
        return routeLines;
    }
}
