package com.gallavik.wxdt;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.DataResponse;
import com.gallavik.wllj.common.dto.RegisterUserDto;
import com.gallavik.wllj.common.vo.LoginVO;
import com.gallavik.wxdt.activity.MainActivity;
import com.gallavik.wxdt.activity.SearchActivity;
import com.gallavik.wxdt.event.AccountEvent;
import com.gallavik.wxdt.util.rxjava.RetrofitUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the job tests: the stand-in server, the main looper, login, location and the screen. */
public final class JobSupport {
    private static final AtomicInteger USERS = new AtomicInteger();
    private static ActivityController<MainActivity> main;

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

    /** A server config in free mode (need_pay "false") in the cache: no VIP check. */
    public static void freeConfig() {
        CacheUtils.setConfigs(Collections.singletonMap("need_pay", "false"));
    }

    /** A device location fix in the host's LocationManager (BD09 coordinates, as the stand-in takes them). */
    public static void setLocation(double lat, double lng) {
        grantLocation();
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

    public static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Opens MainActivity; closeMain() (in @After) ends it and its local web server. */
    public static MainActivity openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main.get();
    }

    public static void closeMain() {
        if (main != null) main.pause().stop().destroy();
        main = null;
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

    /** The showing dialog's message, or null. */
    public static String dialogText() {
        Dialog d = dialog();
        TextView content = d == null || !d.isShowing() ? null : d.findViewById(R.id.tvContent);
        return content == null ? null : content.getText().toString();
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String startedClass(Activity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    /** Types the keyword on the search screen and taps its search button. */
    public static void search(SearchActivity activity, String keyword) {
        activity.viewBinding.editSearch.setText(keyword);
        click(activity, R.id.tvSearch);
    }

    /** Searches and taps the first result. */
    public static void searchAndTapFirst(SearchActivity activity, String keyword) {
        search(activity, keyword);
        ListView list = activity.viewBinding.listResult;
        waitFor(() -> list.getCount() > 0);
        tapRow(list, 0);
    }

    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    public static void tapRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        idle();
    }

    /** The page's WebView (AgentWeb puts it into the screen's layout), or null. */
    public static WebView webView(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Counts the AccountEvents (a login or logout told to the screens) posted from now on in this test. */
    public static AtomicInteger countAccountEvents() {
        AccountCounter counter = new AccountCounter();
        EventBus.getDefault().register(counter);
        return counter.count;
    }

    public static final class AccountCounter {
        final AtomicInteger count = new AtomicInteger();

        @Subscribe
        public void onAccount(AccountEvent event) {
            count.incrementAndGet();
        }
    }
}
