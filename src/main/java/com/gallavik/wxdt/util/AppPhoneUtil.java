package com.gallavik.wxdt.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * Phone state checks.
 */
public class AppPhoneUtil {

    /**
     * True when location is switched on: the GPS or the network provider is enabled.
     */
    public static boolean isOpenGPS(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
