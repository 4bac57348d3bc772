/**
 * Stand-in for the Baidu map SDK's MapPoi (a labelled point tapped on the map). Not the real SDK.
 */
package com.baidu.mapapi.map;

public class MapPoi {
}
