/**
 * Stand-in for the Baidu search SDK's RouteLine (a planned route: distance, duration, steps). Not the real SDK.
 * Package-private base of the four route line classes; the stand-in's lines have one step.
 */
package com.baidu.mapapi.search.route;

import java.util.Collections;
import java.util.List;

abstract class StandInRouteLine<T extends StandInRouteStep> {

    private final int distance;
    private final int duration;
    private final List<T> steps;

    StandInRouteLine(int distance, int duration, T step) {
        this.distance = distance;
        this.duration = duration;
        this.steps = Collections.singletonList(step);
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
