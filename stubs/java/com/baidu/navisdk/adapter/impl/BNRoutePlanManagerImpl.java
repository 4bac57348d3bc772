/**
 * Stand-in for the Baidu navigation SDK's route plan manager. Not the real SDK: route planning is a plain
 * stand-in. It keeps the nodes for the guide page and reports START then SUCCESS to the handler (queued, so
 * they arrive after the call returns, on the handler's thread).
 */
package com.baidu.navisdk.adapter.impl;

import android.os.Bundle;
import android.os.Handler;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.IBNRoutePlanManager;

import java.util.ArrayList;
import java.util.List;

public class BNRoutePlanManagerImpl implements IBNRoutePlanManager {

    /** The last planned route, read by BNRouteGuideManagerImpl. */
    private static List<BNRoutePlanNode> plannedNodes = new ArrayList<>();

    @Override
    public void routePlanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle bundle, Handler handler) {
        plannedNodes = new ArrayList<>(nodes);
        handler.sendEmptyMessage(MSG_NAVI_ROUTE_PLAN_START);
        handler.sendEmptyMessage(MSG_NAVI_ROUTE_PLAN_SUCCESS);
    }

    static List<BNRoutePlanNode> getPlannedNodes() {
        return plannedNodes;
    }
}
