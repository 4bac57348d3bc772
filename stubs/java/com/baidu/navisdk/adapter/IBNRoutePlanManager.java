/**
 * Stand-in for the Baidu navigation SDK's IBNRoutePlanManager (plans the route to navigate). Not the real SDK:
 * route planning is a plain stand-in (see impl.BNRoutePlanManagerImpl).
 */
package com.baidu.navisdk.adapter;

import android.os.Bundle;
import android.os.Handler;

import java.util.List;

public interface IBNRoutePlanManager {

    /** Message what codes sent to the handler of routePlanToNavi. */
    int MSG_NAVI_ROUTE_PLAN_START = 1000;
    int MSG_NAVI_ROUTE_PLAN_SUCCESS = 1002;

    interface RoutePlanPreference {
        int ROUTE_PLAN_PREFERENCE_DEFAULT = 1;
    }

    /** Plans a route through the nodes (start first, end last) and reports to the handler. */
    void routePlanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle bundle, Handler handler);
}
