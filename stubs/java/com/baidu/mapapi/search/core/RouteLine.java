/**
 * Stand-in for the Baidu search SDK's RouteLine (a planned route: distance, duration, steps). Not the real SDK.
 * The stand-in's lines have one step, the straight line from start to end: the distance is its length times a
 * small detour factor, the duration that distance at the mode's plain speed.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Collections;
import java.util.List;

public class RouteLine<T extends RouteStep> {

    /** Roads are longer than the straight line. */
    private static final double DETOUR = 1.3;

    private final int distance;
    private final int duration;
    private final List<T> steps;

    protected RouteLine(T step, double kmh) {
        List<LatLng> points = step.getWayPoints();
        distance = (int) Math.round(DistanceUtil.getDistance(points.get(0), points.get(1)) * DETOUR);
        duration = (int) Math.round(distance / (kmh / 3.6));
        steps = Collections.singletonList(step);
    }

    /** Metres. */
    public int getDistance() {
        return distance;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }

    public List<T> getAllStep() {
        return steps;
    }
}
