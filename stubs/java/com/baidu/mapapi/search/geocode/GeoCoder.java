/**
 * Stand-in for the Baidu search SDK's GeoCoder (Baidu's geocoding servers). Not the real SDK: a point's
 * address is that of the nearest place of stubdata/places.json within 50 km, described as "<place>附近<n>米";
 * farther from every place the answer is RESULT_NOT_FOUND. The answer keeps the asked point as its location
 * and reaches the listener set at that time on the main thread, as the SDK delivers it.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.StubPlaces;

public class GeoCoder {

    private static final double MAX_DISTANCE = 50000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng point = option.location;
        StubPlaces.Place place = point == null ? null : StubPlaces.nearest(point, MAX_DISTANCE, false);
        ReverseGeoCodeResult result = place == null ? ReverseGeoCodeResult.notFound(point)
                : ReverseGeoCodeResult.found(point, place.address, place.city,
                place.name + "附近" + Math.round(place.distanceTo(point)) + "米");
        handler.post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
