/**
 * Stand-in for the Baidu search SDK's PoiDetailResult (an old-style place detail answer). Not the real SDK: never sent, it is only a listener's parameter type.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
