/**
 * Stand-in for the Baidu map SDK's BitmapDescriptor (an overlay's image). Not the real SDK: it keeps only the
 * drawable resource id it was made from.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable resource id (stand-in only). */
    public int getResourceId() {
        return resourceId;
    }
}
