/**
 * Stand-in for the Baidu search SDK's RoutePlanSearch. Not the real SDK: route planning is a plain stand-in.
 * A route is the straight line from start to end; its distance is the straight-line distance times a small
 * detour factor, its duration that distance at a plain speed for the mode. The result reaches the listener on
 * the main thread, as the SDK delivers it; no route (empty lines) when the start or end is missing.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {

    /** Roads are longer than the straight line. */
    private static final double DETOUR = 1.3;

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
        List<DrivingRouteLine> lines = new ArrayList<>();
        List<LatLng> points = points(option.mFrom, option.mTo);
        if (points != null) {
            int distance = distance(points);
            lines.add(new DrivingRouteLine(distance, duration(distance, DRIVE_KMH), points));
        }
        DrivingRouteResult result = new DrivingRouteResult(lines);
        handler.post(() -> {
            if (listener != null) listener.onGetDrivingRouteResult(result);
        });
        return true;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        List<TransitRouteLine> lines = new ArrayList<>();
        List<LatLng> points = points(option.mFrom, option.mTo);
        if (points != null) {
            int distance = distance(points);
            lines.add(new TransitRouteLine(distance, duration(distance, BUS_KMH), points));
        }
        TransitRouteResult result = new TransitRouteResult(lines);
        handler.post(() -> {
            if (listener != null) listener.onGetTransitRouteResult(result);
        });
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        List<WalkingRouteLine> lines = new ArrayList<>();
        List<LatLng> points = points(option.mFrom, option.mTo);
        if (points != null) {
            int distance = distance(points);
            lines.add(new WalkingRouteLine(distance, duration(distance, WALK_KMH), points));
        }
        WalkingRouteResult result = new WalkingRouteResult(lines);
        handler.post(() -> {
            if (listener != null) listener.onGetWalkingRouteResult(result);
        });
        return true;
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        List<BikingRouteLine> lines = new ArrayList<>();
        List<LatLng> points = points(option.mFrom, option.mTo);
        if (points != null) {
            int distance = distance(points);
            lines.add(new BikingRouteLine(distance, duration(distance, BIKE_KMH), points));
        }
        BikingRouteResult result = new BikingRouteResult(lines);
        handler.post(() -> {
            if (listener != null) listener.onGetBikingRouteResult(result);
        });
        return true;
    }

    /** Drops the listener and any result not yet delivered. */
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    /** The route's points (start and end), or null when either is missing. */
    private static List<LatLng> points(PlanNode from, PlanNode to) {
        if (from == null || to == null || from.getLocation() == null || to.getLocation() == null) {
            return null;
        }
        return Collections.unmodifiableList(Arrays.asList(from.getLocation(), to.getLocation()));
    }

    /** Metres along the roads. */
    private static int distance(List<LatLng> points) {
        return (int) Math.round(DistanceUtil.getDistance(points.get(0), points.get(1)) * DETOUR);
    }

    /** Seconds at the given speed. */
    private static int duration(int distance, double kmh) {
        return (int) Math.round(distance / (kmh / 3.6));
    }
}
