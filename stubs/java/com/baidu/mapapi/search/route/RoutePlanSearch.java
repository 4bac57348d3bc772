/**
 * Stand-in for the Baidu search SDK's RoutePlanSearch. Not the real SDK: route planning is a plain stand-in.
 * A route is the straight line from start to end at a plain speed for the mode (see RouteLine). The result
 * reaches the listener on the main thread, as the SDK delivers it.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Arrays;
import java.util.List;

public class RoutePlanSearch {

    private static final double DRIVE_KMH = 40;
    private static final double BUS_KMH = 20;
    private static final double BIKE_KMH = 12;
    private static final double WALK_KMH = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        DrivingRouteResult result = new DrivingRouteResult(new DrivingRouteLine(points(option.mFrom, option.mTo), DRIVE_KMH));
        return deliver(() -> listener.onGetDrivingRouteResult(result));
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        TransitRouteResult result = new TransitRouteResult(new TransitRouteLine(points(option.mFrom, option.mTo), BUS_KMH));
        return deliver(() -> listener.onGetTransitRouteResult(result));
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        WalkingRouteResult result = new WalkingRouteResult(new WalkingRouteLine(points(option.mFrom, option.mTo), WALK_KMH));
        return deliver(() -> listener.onGetWalkingRouteResult(result));
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        BikingRouteResult result = new BikingRouteResult(new BikingRouteLine(points(option.mFrom, option.mTo), BIKE_KMH));
        return deliver(() -> listener.onGetBikingRouteResult(result));
    }

    /** Drops the listener and any result not yet delivered. */
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    /** Posts the call to the listener, if it is still set then. */
    private boolean deliver(Runnable call) {
        handler.post(() -> {
            if (listener != null) call.run();
        });
        return true;
    }

    /** The route's points: start and end. */
    private static List<LatLng> points(PlanNode from, PlanNode to) {
        return Arrays.asList(from.getLocation(), to.getLocation());
    }
}
