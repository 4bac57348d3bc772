package com.gallavik.wxdt.listener;

import android.content.Context;

import com.gallavik.wxdt.util.CompassUtil;

/**
 * Device heading (azimuth, 0-360 degrees, 0 = north) for the map's my-location arrow; the sensors
 * are read by CompassUtil.
 */
public class MyOrientationListener extends CompassUtil {

    public MyOrientationListener(Context context) {
        super(context);
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        setListener(onOrientationListener::onOrientationChanged);
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
