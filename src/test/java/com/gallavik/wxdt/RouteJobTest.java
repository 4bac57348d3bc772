/*
 * Exercises RouteActivity: picking places through the search screen, swapping start and end,
 * planning in each mode, and the stored route history. It also covers the keep-screen-on setting
 * and the driving guide. setUp fixes MY_LOCATION so the start defaults to it, open builds the
 * screen and keeps its controller, and tearDown destroys it. The route text is read through
 * routeInfo, which waits for text containing 约 before returning it.
 */
package com.gallavik.wxdt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.gallavik.wxdt.activity.RouteActivity;
import com.gallavik.wxdt.activity.SearchActivity;
import com.gallavik.wxdt.base.MyApplication;
import com.gallavik.wxdt.fragment.MapRouteFragment;
import com.gallavik.wxdt.interacter.CacheConfig;
import com.gallavik.wxdt.map.model.PoiBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

import static com.gallavik.wxdt.JobSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: route planning. */
@RunWith(RobolectricTestRunner.class)
public class RouteJobTest {
    /**
     * Set by open. tearDown uses it, so every test must call open first.
     */
    private ActivityController<RouteActivity> controller;

    @Before
    public void setUp() {
        startServer();
        // The device fix, as the map tab stores it.
        MyApplication.MY_LOCATION.setName("我的位置");
        MyApplication.MY_LOCATION.setLatitude(39.914943);
        MyApplication.MY_LOCATION.setLongitude(116.403414);
    }

    /** Its subscriptions (EventBus) end with it, so later tests' events don't reach it. */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** RouteActivity, optionally with an end place (as the search screen's route button passes it). */
    private RouteActivity open(String end) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteActivity.class);
        if (end != null) {
            PoiBean poi = new PoiBean();
            poi.setName(end);
            // Whatever name is passed, the end place always gets these fixed coordinates.
            poi.setLatitude(39.924041);
            poi.setLongitude(116.403309);
            intent.putExtra("endPoi", poi);
        }
        controller = Robolectric.buildActivity(RouteActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    /** Taps the field, picks the keyword's first result on the search screen and hands it back. */
    private static void pick(RouteActivity route, int field, String keyword) {
        // The field starts the search screen with type 1. The test runs that screen itself, checks
        // that it finished, and feeds its result code and intent back to the route screen as a
        // delivered result.
        click(route, field);
        Intent request = nextStarted(route);
        assertEquals(1, request.getIntExtra("type", 0));
        SearchActivity search = launch(SearchActivity.class, request);
        searchAndTapFirst(search, keyword);
        assertTrue(search.isFinishing());
        shadowOf(route).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle();
    }

    private static String routeInfo(RouteActivity route) {
        // Checks for the view first, since the route text view may not exist yet. Text containing
        // 约 marks a finished plan.
        waitFor(() -> route.findViewById(R.id.tvRouteInfo) != null && text(route.getWindow().getDecorView(), R.id.tvRouteInfo).contains("约"));
        return text(route.getWindow().getDecorView(), R.id.tvRouteInfo);
    }

    @Test
    public void picksPlacesSwapsAndPlansEveryMode() {
        RouteActivity route = open(null);
        View root = route.getWindow().getDecorView();
        assertEquals("我的位置", text(root, R.id.text_start));
        pick(route, R.id.text_end, "故宫");
        assertEquals("故宫博物院", text(root, R.id.text_end));
        Set<String> infos = new HashSet<>();
        infos.add(routeInfo(route));
        assertEquals(View.VISIBLE, route.findViewById(R.id.btnNavi).getVisibility());
        // Bus, walk and cycling each hide the navigation button, which only the driving mode
        // shows. Four distinct texts in the set prove that each mode produced its own plan.
        for (int mode : new int[]{R.id.rlRouteBus, R.id.rlRouteWalk, R.id.rlRouteCycling}) {
            click(route, mode);
            infos.add(routeInfo(route));
            assertEquals(View.GONE, route.findViewById(R.id.btnNavi).getVisibility());
        }
        assertEquals(4, infos.size());
        // Four plans of the same pair leave one history entry, so changing mode adds no entry.
        assertEquals(1, CacheConfig.getRouteHistory().size());
        assertEquals("我的位置", CacheConfig.getRouteHistory().get(0).getNameStart());

        // Swapping exchanges the two labels. The swapped pair and then the new 天坛公园 pair each add
        // an entry, newest first, for 1 + 1 + 1 = 3 entries.
        click(route, R.id.ivQiehuan);
        assertEquals("故宫博物院", text(root, R.id.text_start));
        assertEquals("我的位置", text(root, R.id.text_end));
        pick(route, R.id.text_start, "天坛");
        assertEquals("天坛公园", text(root, R.id.text_start));
        routeInfo(route);
        assertEquals(3, CacheConfig.getRouteHistory().size());
        assertEquals("天坛公园", CacheConfig.getRouteHistory().get(0).getNameStart());
        assertEquals("故宫博物院", CacheConfig.getRouteHistory().get(1).getNameStart());
    }

    @Test
    public void historyTapReplansDeleteRemovesAndScreenStaysOn() {
        RouteActivity route = open("故宫博物院");
        int flags = route.getWindow().getAttributes().flags;
        // Keep-screen-on is set when no setting has been stored. The end of this test clears it
        // through the setting.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        routeInfo(route);
        // Back first shows the history panel rather than finishing the screen. The single planned
        // route gives one row.
        route.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, route.findViewById(R.id.rlHistoryRoute).getVisibility());
        ListView list = route.findViewById(R.id.list_history);
        assertEquals(1, list.getCount());
        // Tapping the row hides the panel and plans that route again.
        tapRow(list, 0);
        assertEquals(View.GONE, route.findViewById(R.id.rlHistoryRoute).getVisibility());
        assertEquals("故宫博物院", text(route.getWindow().getDecorView(), R.id.text_end));
        routeInfo(route);

        route.onBackPressed();
        idle();
        // The row's close button removes the row from the list and from CacheConfig, and the
        // history text view becomes visible.
        row(list, 0).findViewById(R.id.btn_close).performClick();
        assertEquals(0, list.getCount());
        assertTrue(CacheConfig.getRouteHistory().isEmpty());
        assertEquals(View.VISIBLE, route.findViewById(R.id.text_history).getVisibility());

        // commit writes synchronously, so the pause and resume that follow see screen_light_always
        // as false and the flag is cleared.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting_config", Activity.MODE_PRIVATE)
                .edit().putBoolean("screen_light_always", false).commit();
        controller.pause().resume();
        flags = route.getWindow().getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void drivingNavigationHidesTheBarAndItsEndReplans() {
        RouteActivity route = open("故宫博物院");
        String info = routeInfo(route);
        MapRouteFragment planned = (MapRouteFragment) route.getSupportFragmentManager().findFragmentById(R.id.layContent);
        // Driving navigation shows the guide container, hides the app bar and sets
        // isGuideFragment.
        click(route, R.id.btnNavi);
        assertEquals(View.VISIBLE, route.findViewById(R.id.flGuide).getVisibility());
        assertEquals(View.GONE, route.findViewById(R.id.layAppBar).getVisibility());
        assertTrue(route.isGuideFragment);

        // Back from the guide does not finish the screen. It puts a new MapRouteFragment in
        // layContent with its guide hidden, and the new plan gives the same text as before.
        route.onBackPressed();
        idle();
        assertFalse(route.isFinishing());
        assertFalse(route.isGuideFragment);
        assertEquals(View.VISIBLE, route.findViewById(R.id.layAppBar).getVisibility());
        MapRouteFragment replanned = (MapRouteFragment) route.getSupportFragmentManager().findFragmentById(R.id.layContent);
        assertNotSame(planned, replanned);
        assertEquals(View.GONE, replanned.getView().findViewById(R.id.flGuide).getVisibility());
        assertEquals(info, routeInfo(route));
    }
}
