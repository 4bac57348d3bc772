/**
 * Stand-in for the Baidu location SDK's LocationClient (a device: hands on to Android's LocationManager).
 * Not the real SDK. Each start() makes one fix from LocationManager.getLastKnownLocation (GPS, then
 * network); its latitude and longitude are used as BD09LL as they are. Address, city and ad code are those
 * of the nearest place of stubdata/places.json within 50 km; a fix farther from all of them has none. Without a location manager or a last fix the coordinates are
 * Double.MIN_VALUE. The fix reaches every registered listener on the main thread, as the SDK delivers it;
 * stop() drops a fix not delivered yet.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.StubPlaces;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();

    public static void setAgreePrivacy(boolean agree) {
    }

    public LocationClient(Context context) throws Exception {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        BDLocation location = locate();
        handler.post(() -> {
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        Location fix = lastKnownLocation();
        if (fix == null) {
            return result;
        }
        result.latitude = fix.getLatitude();
        result.longitude = fix.getLongitude();
        result.altitude = fix.getAltitude();
        result.radius = fix.getAccuracy();
        StubPlaces.Place place = StubPlaces.nearest(new LatLng(fix.getLatitude(), fix.getLongitude()),
                50000, false);
        if (place != null) {
            result.addrStr = place.address;
            result.city = place.city;
            result.adCode = place.adcode;
        }
        return result;
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            return fix;
        } catch (SecurityException | IllegalArgumentException e) {
            // No location permission, or the provider is missing: no fix.
            return null;
        }
    }
}
