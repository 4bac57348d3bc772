/**
 * Stand-in for the Baidu panorama SDK's PanoramaRequest (Baidu's panorama servers). Not the real SDK: a point
 * has a street panorama when a place of stubdata/places.json with a panoId lies within 500 m of it
 * (coordinates BD09LL); the pid is that place's panoId.
 */
package com.baidu.lbsapi.panoramaview;

import android.content.Context;

import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.StubPlaces;

public class PanoramaRequest {

    static final double PANO_DISTANCE = 500;

    private static PanoramaRequest instance;

    private PanoramaRequest() {
    }

    public static synchronized PanoramaRequest getInstance(Context context) {
        if (instance == null) {
            instance = new PanoramaRequest();
        }
        return instance;
    }

    public BaiduPanoData getPanoramaInfoByLatLon(double lon, double lat) {
        StubPlaces.Place place = StubPlaces.nearest(new LatLng(lat, lon), PANO_DISTANCE, true);
        return place == null ? new BaiduPanoData("", false) : new BaiduPanoData(place.panoId, true);
    }
}
