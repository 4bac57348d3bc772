/*
 * Checks BaiduStreetActivity in its two start modes and both PanoramaActivity outcomes. Given a
 * url, the street page loads it directly. Given a point, it looks up a panorama id and loads
 * STREET_PAGE followed by that id. A failed lookup arrives as a StreetMessageEvent on EventBus and
 * turns into a toast, so the first page is destroyed before the second starts. For the panorama
 * screen, a point with a panorama keeps the view visible, and a point without one makes it
 * INVISIBLE.
 */
package com.gallavik.wxdt;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.gallavik.wxdt.activity.BaiduStreetActivity;
import com.gallavik.wxdt.activity.PanoramaActivity;
import com.gallavik.wxdt.event.StreetMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.gallavik.wxdt.JobSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16 (Baidu street view) and 23 (panorama screen); 17 runs from the world list in StreetListJobTest. */
@RunWith(RobolectricTestRunner.class)
public class StreetPageJobTest {

    /**
     * Fixed street view page with heading, pitch and type preset; the panorama id is appended
     * after pid=.
     */
    private static final String STREET_PAGE = "https://map.baidu.com/mobile/webapp/index/streetview/ss_heading=772.1054172772455"
            + "&ss_pitch=-16.529575445825927&ss_panoType=street&third_party=uriapi&hidenav=1&pid=";

    @Before
    public void setUp() {
        startServer();
    }

    @Test
    public void baiduStreetLoadsByUrlOrLooksUpThePanoramaId() {
        Intent byUrl = new Intent(RuntimeEnvironment.getApplication(), BaiduStreetActivity.class)
                .putExtra("url", "https://vr.example/baidu/1").putExtra("title", "故宫博物院");
        // Built through a controller rather than launch so it can be destroyed explicitly.
        ActivityController<BaiduStreetActivity> first = Robolectric.buildActivity(BaiduStreetActivity.class, byUrl).setup();
        idle();
        BaiduStreetActivity page = first.get();
        assertEquals("https://vr.example/baidu/1", shadowOf(webView(page)).getLastLoadedUrl());
        assertEquals("故宫博物院", text(page.getWindow().getDecorView(), R.id.tv_title));
        first.pause().stop().destroy(); // it leaves the event bus

        // Tiananmen (BD09): Mercator point → sv.map.baidu.com (the stand-in on port 80) → that panorama's page
        Intent byPoint = new Intent(RuntimeEnvironment.getApplication(), BaiduStreetActivity.class)
                .putExtra("latitude", 39.914943).putExtra("longitude", 116.403414);
        BaiduStreetActivity street = launch(BaiduStreetActivity.class, byPoint);
        // The WebView appears only after the lookup has answered, so the test waits for it before
        // reading the URL.
        waitFor(() -> webView(street) != null);
        assertEquals(STREET_PAGE + "09002200121902131453392349M", shadowOf(webView(street)).getLastLoadedUrl());

        // a failed lookup (what HttpManager posts when the request fails) → toast
        EventBus.getDefault().post(new StreetMessageEvent.BaiduLocationMessageEvent());
        idle();
        assertEquals("加载街景出错", toast());
    }

    @Test
    public void panoramaScreenLoadsOrReportsTheError() {
        // Tiananmen in GCJ-02, as the screen takes it
        PanoramaActivity found = launch(PanoramaActivity.class, panorama(new LatLng(39.908692, 116.397477)));
        assertEquals("街景", text(found.getWindow().getDecorView(), R.id.tvTitleCenter));
        assertEquals(View.VISIBLE, found.findViewById(R.id.panorama).getVisibility());

        // With no panorama, the view is INVISIBLE rather than GONE, so it keeps its place in the
        // layout.
        PanoramaActivity none = launch(PanoramaActivity.class, panorama(new LatLng(20.0, 150.0)));
        assertEquals(View.INVISIBLE, none.findViewById(R.id.panorama).getVisibility());
    }

    /**
     * The screen reads its point from the latLng extra.
     */
    private static Intent panorama(LatLng point) {
        return new Intent(RuntimeEnvironment.getApplication(), PanoramaActivity.class).putExtra("latLng", point);
    }
}
