/**
 * Stand-in for the Baidu navigation SDK's BaiduNaviManagerFactory (hands out the navigation managers).
 * Not the real SDK: each manager is one lazily made stand-in.
 */
package com.baidu.navisdk.adapter;

import com.baidu.navisdk.adapter.impl.BNRouteGuideManagerImpl;
import com.baidu.navisdk.adapter.impl.BNRoutePlanManagerImpl;
import com.baidu.navisdk.adapter.impl.BNRouteResultManagerImpl;
import com.baidu.navisdk.adapter.impl.BNTTSManagerImpl;
import com.baidu.navisdk.adapter.impl.BaiduNaviManagerImpl;

public class BaiduNaviManagerFactory {

    private static IBaiduNaviManager naviManager;
    private static IBNTTSManager ttsManager;
    private static IBNRouteResultManager routeResultManager;
    private static IBNRoutePlanManager routePlanManager;
    private static IBNRouteGuideManager routeGuideManager;

    public static synchronized IBaiduNaviManager getBaiduNaviManager() {
        if (naviManager == null) naviManager = new BaiduNaviManagerImpl();
        return naviManager;
    }

    public static synchronized IBNTTSManager getTTSManager() {
        if (ttsManager == null) ttsManager = new BNTTSManagerImpl();
        return ttsManager;
    }

    public static synchronized IBNRouteResultManager getRouteResultManager() {
        if (routeResultManager == null) routeResultManager = new BNRouteResultManagerImpl();
        return routeResultManager;
    }

    public static synchronized IBNRoutePlanManager getRoutePlanManager() {
        if (routePlanManager == null) routePlanManager = new BNRoutePlanManagerImpl();
        return routePlanManager;
    }

    public static synchronized IBNRouteGuideManager getRouteGuideManager() {
        if (routeGuideManager == null) routeGuideManager = new BNRouteGuideManagerImpl();
        return routeGuideManager;
    }
}
