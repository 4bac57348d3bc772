package com.gallavik.wxdt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.DataResponse;
import com.gallavik.wllj.common.dto.RegisterUserDto;
import com.gallavik.wllj.common.vo.LoginVO;
import com.gallavik.wxdt.util.rxjava.RetrofitUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the job tests: the stand-in server, the main looper, login, location and the screen. */
public final class JobSupport {
    private static final AtomicInteger USERS = new AtomicInteger();

    private JobSupport() {
    }

    /**
     * Starts the stand-in server, and gives each test a fresh EventBus: the default one outlives the
     * test's looper, so screens of earlier tests and a main-thread post cut off at their end would
     * linger.
     */
    public static void startServer() {
        StandInServer.start();
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (work on other threads posts back to it). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                idle();
                if (condition.call()) return;
                assertTrue("timed out", System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets background work and its posts run for a while. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
        idle();
    }

    public static String newUserName() {
        return "u" + (System.currentTimeMillis() % 100000) + USERS.incrementAndGet();
    }

    /** Registers a new user on the server and logs in through the app's client, as LoginActivity does. */
    public static String registerAndLogin(String password) {
        String name = newUserName();
        RegisterUserDto dto = new RegisterUserDto(name, password);
        RetrofitUtils.getRetrofit().register(dto).blockingFirst();
        DataResponse<LoginVO> login = RetrofitUtils.getRetrofit().login(dto).blockingFirst();
        CacheUtils.setUserNamePassword(name, password);
        CacheUtils.setLoginData(login.getData());
        return name;
    }

    /** Puts the server's config (paid mode) into the cache, as the splash does. */
    public static void loadConfig() {
        CacheUtils.setConfigs(RetrofitUtils.getRetrofit().configs(new com.gallavik.wllj.BaseDto()).blockingFirst().getData());
    }

    /** A device location fix in the host's LocationManager (BD09 coordinates, as the stand-in takes them). */
    public static void setLocation(double lat, double lng) {
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(provider, true);
            Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lng);
            location.setAltitude(43.5);
            location.setAccuracy(10);
            location.setTime(System.currentTimeMillis());
            shadowOf(lm).setLastKnownLocation(provider, location);
        }
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + id, view != null);
        view.performClick();
        idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
