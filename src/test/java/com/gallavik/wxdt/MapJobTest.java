/*
 * Tests the map tab on the Baidu map: placing a fix, the location button, the map type and zoom
 * buttons, and the screens those buttons open. It also covers the zoom limit above 17, which
 * depends on payment mode, login and VIP, and the path taken when GPS is off. assertAt checks that
 * a fix went to four places: the location layer, the camera target, a zoom of 15 and CacheConfig.
 */
package com.gallavik.wxdt;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.gallavik.wllj.CacheUtils;
import com.gallavik.wxdt.activity.HomeTownActivity;
import com.gallavik.wxdt.activity.LoginActivity;
import com.gallavik.wxdt.activity.MainActivity;
import com.gallavik.wxdt.activity.SearchActivity;
import com.gallavik.wxdt.activity.StreetViewListActivity;
import com.gallavik.wxdt.activity.VRListActivity;
import com.gallavik.wxdt.dialog.VipDialog;
import com.gallavik.wxdt.interacter.CacheConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.gallavik.wxdt.JobSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the map tab. */
@RunWith(RobolectricTestRunner.class)
public class MapJobTest {
    @Before
    public void setUp() {
        startServer();
    }

    @After
    public void tearDown() {
        closeMain();
    }

    private static BaiduMap map(Activity a) {
        return ((MapView) a.findViewById(R.id.map)).getMap();
    }

    /**
     * Only the latitude of the camera target is compared; the longitude is checked on the location
     * layer and in CacheConfig.
     */
    private static void assertAt(BaiduMap map, double lat, double lng) {
        assertEquals(lat, map.getLocationData().latitude, 1e-6);
        assertEquals(lng, map.getLocationData().longitude, 1e-6);
        assertEquals(lat, map.getMapStatus().target.latitude, 1e-6);
        assertEquals(15f, map.getMapStatus().zoom, 0.01f);
        assertEquals(lat, CacheConfig.getLatitude(), 1e-6);
        assertEquals(lng, CacheConfig.getLongitude(), 1e-6);
    }

    @Test
    public void fixMarksTheMapAndButtonsWork() {
        setLocation(31.243667, 121.501574);
        MainActivity a = openMain();
        BaiduMap map = map(a);
        // The map opens in satellite mode.
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertAt(map, 31.243667, 121.501574);
        assertEquals("上海市", CacheConfig.getCity());

        setLocation(39.914943, 116.403414);
        click(a, R.id.btn_location);
        assertAt(map, 39.914943, 116.403414);
        assertEquals("北京市", CacheConfig.getCity());
        setLocation(20.0, 130.0); // open sea: a fix without address or ad code
        click(a, R.id.btn_location);
        assertAt(map, 20.0, 130.0);

        click(a, R.id.ivMapType);
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, map.getMapType());
        click(a, R.id.ivMapType);
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        // Starting from 15, zoom in gives 16 and two zoom-outs give 14. Each button press changes
        // the zoom by one level.
        click(a, R.id.ivZoomIn);
        assertEquals(16f, map.getMapStatus().zoom, 0.01f);
        click(a, R.id.ivZoomOut);
        click(a, R.id.ivZoomOut);
        assertEquals(14f, map.getMapStatus().zoom, 0.01f);

        click(a, R.id.searchCard);
        assertEquals(SearchActivity.class.getName(), startedClass(a));
        click(a, R.id.bottomButton1);
        Intent list = nextStarted(a);
        assertEquals(StreetViewListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("type", 0));
        click(a, R.id.bottomButton2);
        assertEquals(VRListActivity.class.getName(), startedClass(a));
        click(a, R.id.bottomButton3);
        assertEquals(HomeTownActivity.class.getName(), startedClass(a));
        click(a, R.id.bottomButton4);
        // bottomButton4 starts a screen with type 2, while bottomButton1 passes type 1 to the
        // street view list.
        assertEquals(2, nextStarted(a).getIntExtra("type", 0));
    }

    /** Past 17 only a paying or VIP user stays; the others go back to 15 and see login first, then VIP. */
    @Test
    public void zoomPast17NeedsVipWhilePaymentIsRequired() {
        MainActivity a = openMain();
        BaiduMap map = map(a);
        // Free mode first, so zooming up to 18 goes unchecked and shows no dialog.
        freeConfig();
        while (map.getMapStatus().zoom < 18) click(a, R.id.ivZoomIn);
        assertEquals(18f, map.getMapStatus().zoom, 0.01f);
        assertNull(dialog());

        CacheUtils.setConfigs(null); // no server config (a first start with the server down): paid mode
        click(a, R.id.ivZoomIn);
        // Going above 17 in paid mode without a login drops the zoom back to 15 and asks for a
        // login.
        assertEquals(15f, map.getMapStatus().zoom, 0.01f);
        assertEquals("当前功能需登录，请先注册登录账号！", dialogText());
        // The dialog's tvOne button leads to LoginActivity.
        dialog().findViewById(R.id.tvOne).performClick();
        assertEquals(LoginActivity.class.getName(), startedClass(a));

        registerAndLogin("secret12");
        // From 15, three taps reach 18. That drops the zoom to 15 again, and this time, with a
        // user logged in, the VIP dialog appears.
        for (int i = 0; i < 3; i++) click(a, R.id.ivZoomIn);
        assertEquals(15f, map.getMapStatus().zoom, 0.01f);
        assertTrue(dialog() instanceof VipDialog);
        assertEquals("想要继续放大，请解锁VIP会员。", dialogText());
    }

    /** GPS off: the location button offers the settings; back with GPS on, the fix comes. */
    @Test
    public void gpsOffLeadsToTheLocationSettings() {
        grantLocation();
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // With both providers off there is no fix, so the map has no location data and the button
        // shows the GPS dialog.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity a = openMain();
        assertNull(map(a).getLocationData());

        click(a, R.id.btn_location);
        assertEquals("您的GPS未打开，某些功能不能使用，请打开GPS", dialogText());
        dialog().findViewById(R.id.tvOne).performClick();
        Intent settings = nextStarted(a);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        setLocation(31.243667, 121.501574);
        // Simulates returning from the settings screen. Even a cancelled result makes the app
        // locate again, and it now finds the fix set above.
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle();
        assertAt(map(a), 31.243667, 121.501574);
    }
}
