/**
 * Stand-in for the Baidu map SDK's OverlayOptions (what an overlay on the map is built from). Not the real SDK.
 * Any subclass can be handed to BaiduMap.addOverlay.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
