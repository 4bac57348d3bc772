/*
 * Tests the compass tab through Robolectric's shadow sensor manager: face() sends a level gravity
 * reading and a magnetic field turned by the wanted heading, and the app derives that heading from
 * the pair. One test covers the place texts, the heading text and dial, air pressure, the lock
 * toggle, and the refresh after a new fix. The other test calls the fragment's private
 * setCompassData by reflection to check where each compass sector starts and ends. Each test
 * starts the server in @Before, and @After closes MainActivity.
 */
package com.gallavik.wxdt;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import com.gallavik.wxdt.activity.MainActivity;
import com.gallavik.wxdt.fragment.CompassFragment;
import com.gallavik.wxdt.wiget.CompassView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Method;
import java.time.Duration;

import static com.gallavik.wxdt.JobSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the compass tab. */
@RunWith(RobolectricTestRunner.class)
public class CompassJobTest {
    @Before
    public void setUp() {
        startServer();
    }

    @After
    public void tearDown() {
        closeMain();
    }

    /** A level phone whose top points the given number of degrees east of magnetic north. */
    private static void face(ShadowSensorManager sm, Sensor acc, Sensor mag, double degrees) {
        // Gravity lies along z only, so the phone is level. The horizontal field (-30 sin r, 30
        // cos r) turns with the heading, while the vertical part stays -40. For example, 90° sends
        // about (-30, 0, -40).
        double r = Math.toRadians(degrees);
        sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc)
                .setValues(new float[]{0f, 0f, 9.81f}).build());
        sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(mag)
                .setValues(new float[]{(float) (-30 * Math.sin(r)), (float) (30 * Math.cos(r)), -40f}).build());
        // Runs whatever the sensor listeners posted, so the texts are up to date before the test
        // asserts.
        idle();
    }

    @Test
    public void headingLockPressureAndPlace() {
        // A fix in Beijing, which the assertions below expect in degrees, minutes and seconds and
        // as an address.
        setLocation(39.914943, 116.403414);
        MainActivity a = openMain();
        ShadowSensorManager sm = shadowOf(a.getSystemService(SensorManager.class));
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor mag = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        Sensor pressure = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        sm.addSensor(acc);
        sm.addSensor(mag);
        sm.addSensor(pressure);
        click(a, R.id.menu3);
        View root = a.getWindow().getDecorView();
        // 39.914943° gives 54.897′, so 54′, and the remaining 0.897′ is 53.79″, shown as 54″.
        // Longitude 116.403414 gives 24′ 12.29″, shown as 12″. Seconds are rounded to the nearest
        // whole number.
        assertEquals("北纬 39°54'54\"", text(root, R.id.tvLatitude));
        assertEquals("东经 116°24'12\"", text(root, R.id.tvLongitude));
        // setLocation stores an altitude of 43.5 m, and the tab shows it rounded to 44.
        assertEquals("海拔 44米", text(root, R.id.tvAltitude));
        assertEquals("北京市东城区东长安街", text(root, R.id.tvAddress));

        face(sm, acc, mag, 90);
        assertEquals("东90°", text(root, R.id.tvDirection));
        CompassView dial = a.findViewById(R.id.mCompassView);
        // The dial's degree may differ from the heading by up to 0.5°, because the float sensor
        // math adds rounding error.
        assertEquals(90f, dial.getmDegree(), 0.5f);
        sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(pressure)
                .setValues(new float[]{1013.25f}).build());
        idle();
        assertEquals("气压 1013.25hPa", text(root, R.id.tvAirPressure));

        // While locked, the heading text keeps its last value: the 200° reading below still shows
        // 东90°.
        click(a, R.id.tvLock);
        face(sm, acc, mag, 200);
        assertEquals("东90°", text(root, R.id.tvDirection));
        // A second tap unlocks, so the 315° reading shows again.
        click(a, R.id.tvLock);
        face(sm, acc, mag, 315);
        assertEquals("西北315°", text(root, R.id.tvDirection));

        // A new fix (map tab's location button) shows on the compass at the next 2 s refresh.
        click(a, R.id.menu2);
        setLocation(-22.9519, -43.2105);
        click(a, R.id.btn_location);
        click(a, R.id.menu3);
        // The compass still shows the old fix right after the map tab takes the new one. The text
        // changes only on its periodic refresh, which the two idle seconds below let run.
        assertEquals("北纬 39°54'54\"", text(root, R.id.tvLatitude));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // -22.9519 gives 57′ 6.84″, shown as 7″, and the negative sign selects 南纬. -43.2105 gives
        // 12′ 37.8″, shown as 38″, with 西经.
        assertEquals("南纬 22°57'7\"", text(root, R.id.tvLatitude));
        assertEquals("西经 43°12'38\"", text(root, R.id.tvLongitude));
    }

    /** The eight 45° sectors: each upper border belongs to the lower sector, 337.5 is northwest. */
    @Test
    public void sectorBorders() throws Exception {
        MainActivity a = openMain();
        click(a, R.id.menu3);
        // The compass fragment is registered under the tag VistaFragment2.
        CompassFragment compass = (CompassFragment) a.getSupportFragmentManager().findFragmentByTag("VistaFragment2");
        Method heading = CompassFragment.class.getDeclaredMethod("setCompassData", float.class);
        heading.setAccessible(true);
        // Each pair is an input heading and the expected text. The degree number is rounded (22.5
        // → 23). At 22.5 the label is still 北, which shows that a border belongs to the lower
        // sector.
        String[] cases = {"337.4", "西北337°", "22.5", "北23°", "67.5", "东北68°", "112.5", "东113°",
                "157.5", "东南158°", "202.5", "南203°", "247.5", "西南248°", "292.5", "西293°", "337.5", "西北338°"};
        for (int i = 0; i < cases.length; i += 2) {
            heading.invoke(compass, Float.parseFloat(cases[i]));
            assertEquals(cases[i], cases[i + 1], text(a.getWindow().getDecorView(), R.id.tvDirection));
        }
    }
}
