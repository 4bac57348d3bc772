/*
 * Shows a compass screen with the heading, air pressure and current location. The heading arrives
 * through a CompassUtil listener and is applied on the UI thread. Pressure comes from the default
 * TYPE_PRESSURE sensor. The location is polled from MyApplication.MY_LOCATION every 2 seconds by a
 * main-looper handler that reposts message 1. onResume starts the polling and registers both
 * sources, and onPause stops them. The lock button flips isLock, recolours itself and locks the
 * compass view, which freezes the direction label.
 */
package com.gallavik.wxdt.fragment;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.gallavik.wllj.util.PublicUtil;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.base.BaseFragment;
import com.gallavik.wxdt.base.MyApplication;
import com.gallavik.wxdt.databinding.FragmentCompassBinding;
import com.gallavik.wxdt.map.model.PoiBean;
import com.gallavik.wxdt.util.CompassUtil;

/**
 * 指南針
 */

public class CompassFragment extends BaseFragment<FragmentCompassBinding> {

    private SensorManager mSensorManager;
    private CompassUtil compassUtil;
    /**
     * Toggled by the lock button; picks the button colour and is pushed into the compass view.
     */
    private boolean isLock;
    /**
     * Last heading applied to the view; 0 means none yet, so the first reading is never filtered.
     */
    private float lastDegree;
    /**
     * Last pressure actually displayed, in hPa; 0 means nothing shown yet.
     */
    private float lastAirPressure;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_compass;
    }

    @Override
    protected void initViewObservable() {
        initSensorManager();
        setLockColor();
        viewBinding.mCompassView.setLockIsShow(false);
        viewBinding.tvLock.setOnClickListener(v -> compassLock());
    }

    /**
     * registerSensor skips any source that is still null, so this must run before onResume for
     * sensors to start.
     */
    private void initSensorManager() {
        mSensorManager = (SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE);
        compassUtil = new CompassUtil(context);
        compassUtil.setListener(getCompassListener());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Message 1 runs the location refresh immediately, and handleMessage reposts it every 2000
        // ms.
        handler.sendEmptyMessage(1);
        registerSensor();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing pending message 1 is what ends the self-reposting location loop.
        handler.removeMessages(1);
        unregisterSensor();
    }

    private void registerSensor() {
        if (mSensorManager != null) {
            Sensor defaultSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
            mSensorManager.registerListener(mSensorEventListener, defaultSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (compassUtil != null) {
            compassUtil.start();
        }
    }

    private void unregisterSensor() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
        if (compassUtil != null) {
            compassUtil.stop();
        }
    }

    private final SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
                // For TYPE_PRESSURE, values[0] is the atmospheric pressure in hPa.
                float pressure = event.values[0];
                if (lastAirPressure != 0) {
                    // When the rounded difference is zero, the early return leaves lastAirPressure
                    // unchanged, so slow drift is measured against the last shown value rather
                    // than the last reading.
                    double airPressure = PublicUtil.round(lastAirPressure - pressure, 2);
                    if (Math.abs(airPressure) == 0) {
                        return;
                    }
                }
                lastAirPressure = pressure;
                viewBinding.tvAirPressure.setText("气压 " + PublicUtil.round(pressure, 2) + "hPa");
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    private CompassUtil.CompassListener getCompassListener() {
        // Callbacks are moved to the UI thread before touching views; requireActivity throws if
        // the fragment is detached.
        return degree -> requireActivity().runOnUiThread(() -> setCompassData(degree));
    }

    private void setCompassData(float degree) {
        // A change that rounds to zero degrees is dropped. For example, 90.2 then 90.6 gives
        // round(-0.4)=0 and is skipped, while 90.2 then 90.8 gives -1 and is applied.
        if (lastDegree != 0 && Math.abs(Math.round(lastDegree - degree)) == 0) {
            return;
        }
        lastDegree = degree;
        viewBinding.mCompassView.setmDegree(degree);
        String orientation = "";
        double deg = degree;
        // Eight 45° sectors centred on the compass points, each with an exclusive lower and
        // inclusive upper bound. North wraps around both ends: 350 gives 北, and 45 gives 东北.
        if ((22.5 >= deg) || (deg > 337.5)) {
            orientation = "北";
        } else if ((22.5 < deg) && (deg <= 67.5)) {
            orientation = "东北";
        } else if ((67.5 < deg) && (deg <= 112.5)) {
            orientation = "东";
        } else if ((112.5 < deg) && (deg <= 157.5)) {
            orientation = "东南";
        } else if ((157.5 < deg) && (deg <= 202.5)) {
            orientation = "南";
        } else if ((202.5 < deg) && (deg <= 247.5)) {
            orientation = "西南";
        } else if ((247.5 < deg) && (deg <= 292.5)) {
            orientation = "西";
        } else if ((292.5 < deg) && (deg <= 337.5)) {
            orientation = "西北";
        }
        // The compass view still receives every degree, but while locked the text label keeps its
        // last value.
        if (!viewBinding.mCompassView.isLock()) {
            viewBinding.tvDirection.setText(orientation + Math.round(degree) + "°");
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The location is read fresh on each tick and dereferenced directly, so
                // MY_LOCATION must be non-null while the loop runs.
                PoiBean location = MyApplication.MY_LOCATION;
                setData(location.getAddress(), location.getLatitude(), location.getLongitude(), location.getAltitude());
                handler.sendEmptyMessageDelayed(1, 2000);
            }
        }
    };

    private void setData(String address, double latitude, double longitude, double altitude) {
        // A null or empty address keeps the previous address text instead of blanking it.
        if (!TextUtils.isEmpty(address)) {
            viewBinding.tvAddress.setText(address);
        }
        String lat = PublicUtil.latLongitudeTransition(latitude);
        String lng = PublicUtil.latLongitudeTransition(longitude);
        viewBinding.tvLatitude.setText(getLatitudeName(latitude) + lat);
        viewBinding.tvLongitude.setText(getLongitudeName(longitude) + lng);
        // Rounded to whole metres, for example 52.6 shows as 海拔 53米.
        viewBinding.tvAltitude.setText("海拔 " + Math.round(altitude) + "米");
    }

    private void setLockColor() {
        // Red while locked, blue while unlocked.
        viewBinding.tvLock.setTextColor(Color.parseColor(isLock ? "#FF0000" : "#0F8FFE"));
    }

    private void compassLock() {
        // The flag is flipped first so that both the colour and the view receive the new state.
        isLock = !isLock;
        setLockColor();
        viewBinding.mCompassView.setLock(isLock);
    }

    /**
     * The hemisphere prefix comes from the sign; exactly 0 (the equator) gets no prefix.
     */
    private String getLatitudeName(double value) {
        if (value > 0) {
            return "北纬 ";
        } else if (value < 0) {
            return "南纬 ";
        }
        return "";
    }

    /**
     * Same rule as latitude; exactly 0 (the prime meridian) gets no prefix.
     */
    private String getLongitudeName(double value) {
        if (value > 0) {
            return "东经 ";
        } else if (value < 0) {
            return "西经 ";
        }
        return "";
    }
}
