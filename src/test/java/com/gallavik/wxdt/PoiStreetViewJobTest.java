/*
 * Opens the street-view screen for the first search result for 天安门. The first test checks the
 * title and address, a satellite map at zoom 15 centred on the place with a marker, and the
 * panorama preview request. It also checks the map-type and zoom buttons and the route and
 * panorama screens they start. The second test, with a logged-in user and loaded config, expects
 * the VIP dialog from the panorama panel and after repeated zoom-ins. The third checks
 * StreetUtils' BD09-to-Mercator conversion against fixed values.
 */
package com.gallavik.wxdt;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.gallavik.wxdt.activity.BaiduStreetActivity;
import com.gallavik.wxdt.activity.PoiStreetViewActivity;
import com.gallavik.wxdt.activity.RouteActivity;
import com.gallavik.wxdt.activity.SearchActivity;
import com.gallavik.wxdt.dialog.VipDialog;
import com.gallavik.wxdt.map.model.PoiBean;
import com.gallavik.wxdt.util.StreetUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.gallavik.wxdt.JobSupport.*;
import static org.junit.Assert.*;

/** Job 5: POI street view. */
@RunWith(RobolectricTestRunner.class)
public class PoiStreetViewJobTest {

    @Before
    public void setUp() {
        startServer();
    }

    /** Searches Tiananmen and opens the first result, as the search screen does. */
    private static PoiStreetViewActivity openTiananmen() {
        SearchActivity search = launch(SearchActivity.class);
        searchAndTapFirst(search, "天安门");
        // The place screen is launched with the very intent the search screen started, so it gets
        // the extras search puts there.
        return launch(PoiStreetViewActivity.class, nextStarted(search));
    }

    private static BaiduMap map(PoiStreetViewActivity activity) {
        return ((MapView) activity.findViewById(R.id.map)).getMap();
    }

    @Test
    public void showsThePlaceItsPanoramaAndNavigates() {
        freeConfig();
        PoiStreetViewActivity activity = openTiananmen();
        View root = activity.getWindow().getDecorView();
        assertEquals("天安门", text(root, R.id.title));
        assertEquals("北京市东城区东长安街", text(root, R.id.tvStreetAddress));
        BaiduMap map = map(activity);
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertEquals(15f, map.getMapStatus().zoom, 0.01);
        assertEquals(39.914943, map.getMapStatus().target.latitude, 1e-6);
        Overlay marker = map.getOverlays().get(0);
        assertEquals(116.403414, ((MarkerOptions) marker.getOptions()).getPosition().longitude, 1e-6);

        // A Glide target wrapped around the preview view reads back the request Glide attached to
        // it. The test waits until one exists, then checks that its description carries the
        // panorama id.
        DrawableImageViewTarget preview = new DrawableImageViewTarget(activity.findViewById(R.id.ivStreetView));
        waitFor(() -> preview.getRequest() != null);
        Request request = preview.getRequest();
        assertTrue(request.toString(), request.toString().contains("&panoid=09002200121902131453392349M"));

        // The map-type button toggles between the two types, and each zoom button steps by one: 15
        // + 1 = 16, then two steps out give 14.
        click(activity, R.id.ivMapType);
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, map.getMapType());
        click(activity, R.id.ivMapType);
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        click(activity, R.id.ivZoomIn);
        assertEquals(16f, map.getMapStatus().zoom, 0.01);
        click(activity, R.id.ivZoomOut);
        click(activity, R.id.ivZoomOut);
        assertEquals(14f, map.getMapStatus().zoom, 0.01);

        click(activity, R.id.navi);
        Intent route = nextStarted(activity);
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("天安门", ((PoiBean) route.getParcelableExtra("endPoi")).getName());

        click(activity, R.id.panoramaInclude);
        Intent street = nextStarted(activity);
        assertEquals(BaiduStreetActivity.class.getName(), street.getComponent().getClassName());
        // The panorama panel passes the marker's coordinates as the "latitude" and "longitude"
        // double extras.
        assertEquals(39.914943, street.getDoubleExtra("latitude", 0), 1e-6);
        assertEquals(116.403414, street.getDoubleExtra("longitude", 0), 1e-6);
    }

    @Test
    public void paymentRequiredShowsTheVipDialogForPreviewAndDeepZoom() {
        registerAndLogin("secret12");
        loadConfig();
        PoiStreetViewActivity activity = openTiananmen();
        // With payment required, the panorama tap starts no screen and shows the VIP dialog
        // instead.
        click(activity, R.id.panoramaInclude);
        assertNull(nextStarted(activity));
        assertTrue(dialog() instanceof VipDialog && dialog().isShowing());
        assertEquals("超高清全球街景3D地图，解锁会员即可享受全部功能。", dialogText());
        dialog().dismiss();

        // The first two zoom-ins show no dialog. After the third, the map reads zoom 15 and the
        // dialog asks for VIP to zoom further.
        click(activity, R.id.ivZoomIn);
        click(activity, R.id.ivZoomIn);
        assertFalse(dialog().isShowing());
        click(activity, R.id.ivZoomIn);
        assertEquals(15f, map(activity).getMapStatus().zoom, 0.01);
        assertEquals("想要继续放大，请解锁VIP会员。", dialogText());
    }

    /** Baidu Mercator of BD09 coordinates, for the street-view id lookup. */
    @Test
    public void convertsBd09ToBaiduMercator() {
        // 116.404, 39.915 converts to about x 12958175 and y 4825923, within one unit.
        Map<String, Double> mc = StreetUtils.convertLL2MC(116.404, 39.915);
        assertEquals(12958175, mc.get("x"), 1);
        assertEquals(4825923, mc.get("y"), 1);
    }
}
