/**
 * Stand-in for the Baidu search SDK's GeoCodeResult (address to point). Not the real SDK: never sent, it is
 * only a listener's parameter type.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
