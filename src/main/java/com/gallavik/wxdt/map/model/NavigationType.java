package com.gallavik.wxdt.map.model;

/**
 * Route mode of the route screen. HISTORY shows the list of past routes instead of a plan.
 */
public enum NavigationType {
    DRIVE, BUS, WALK, BIKE, HISTORY
}
