/**
 * Stand-in for the Baidu navigation SDK's IBNRouteResultManager (the route result page). Not the real SDK.
 */
package com.baidu.navisdk.adapter;

public interface IBNRouteResultManager {

    void onDestroy();
}
