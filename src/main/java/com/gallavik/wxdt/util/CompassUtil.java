/*
 * Turns the two raw sensor streams into one heading. Each event stores the latest three-axis
 * reading of its sensor. Once both kinds have arrived, the pair is combined into a rotation matrix
 * whose azimuth, in degrees, goes to the listener. The readings and flags persist across stop and
 * start, so after a restart the first event of either sensor already yields a heading from the
 * older reading of the other.
 */
package com.gallavik.wxdt.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Compass heading from the accelerometer and the magnetic field sensor: azimuth 0-360 degrees
 * (0 = north, 90 = east), delivered on the sensor thread (the main thread for listeners registered
 * without a handler). start registers the sensors, stop unregisters them.
 */
public class CompassUtil implements SensorEventListener {
    private final SensorManager sensorManager;
    private CompassListener listener;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private boolean hasGravity;
    private boolean hasGeomagnetic;

    public CompassUtil(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setListener(CompassListener listener) {
        this.listener = listener;
    }

    public void start() {
        // A device without one of the sensors simply gives no heading.
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
        if (magnetic != null) {
            sensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        // One call removes the listener from both sensors.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The values are copied because the framework may reuse the event's array for later
            // events.
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        if (!hasGravity || !hasGeomagnetic) {
            return;
        }
        // getRotationMatrix returns false when the readings cannot give an orientation, for
        // example near free fall; that event is skipped.
        float[] rotation = new float[9];
        if (!SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotation, orientation);
        // Azimuth comes in radians from -π to π; adding 360 before the modulo maps e.g. -90° to
        // 270.
        float degree = ((float) Math.toDegrees(orientation[0]) + 360f) % 360f;
        if (listener != null) {
            listener.onOrientationChange(degree);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface CompassListener {
        void onOrientationChange(float degree);
    }
}
