/*
 * Checks the map-app chooser that PoiStreetViewActivity opens for a world place. That screen hides
 * its panorama panel and opens the map at zoom 8. Each of the three options first toasts that its
 * app is missing and starts nothing. Once the shadow package manager knows the package and an
 * activity whose filter matches the option's link, the same option starts an ACTION_VIEW link
 * carrying the place's latitude. A tap dismisses the dialog, so openChooser runs again before
 * every attempt.
 */
package com.gallavik.wxdt;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.gallavik.wxdt.activity.PoiStreetViewActivity;
import com.gallavik.wxdt.dialog.DialogNaviSelect;
import com.gallavik.wxdt.map.model.PoiBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static com.gallavik.wxdt.JobSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the map-app chooser, opened from the street view of a world place. */
@RunWith(RobolectricTestRunner.class)
public class NaviSelectJobTest {

    @Before
    public void setUp() {
        startServer();
    }

    /**
     * Taps navi and returns the dialog it shows. The helper fails unless that dialog is a showing
     * DialogNaviSelect.
     */
    private static DialogNaviSelect openChooser(PoiStreetViewActivity activity) {
        click(activity, R.id.navi);
        assertTrue(dialog() instanceof DialogNaviSelect && dialog().isShowing());
        return (DialogNaviSelect) dialog();
    }

    @Test
    public void opensTheInstalledMapAppElseToasts() {
        // A world result of the search screen (web suggestion service).
        PoiBean paris = new PoiBean();
        paris.setName("埃菲尔铁塔");
        paris.setAddress("法国巴黎战神广场");
        paris.setLatitude(48.864421);
        paris.setLongitude(2.300894);
        paris.setWorld(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiStreetViewActivity.class)
                .putExtra("poiBean", paris).putExtra("isSearchWorld", true);
        PoiStreetViewActivity activity = launch(PoiStreetViewActivity.class, intent);
        assertEquals(View.GONE, activity.findViewById(R.id.panoramaInclude).getVisibility());
        assertEquals(8f, ((MapView) activity.findViewById(R.id.map)).getMap().getMapStatus().zoom, 0.01);

        int[] options = {R.id.tvTencent, R.id.tvAmap, R.id.tvBaidu};
        String[] apps = {"com.tencent.map", "com.autonavi.minimap", "com.baidu.BaiduMap"};
        String[] missing = {"未安装腾讯地图", "未安装高德地图", "未安装百度地图"};
        String[] opened = {"qqmap://map/routeplan?type=drive&to=我的目的地&tocoord=48.864421,2.300894",
                "androidamap://route?sourceApplication=amap&dlat=48.864421&dlon=2.300894&dname=埃菲尔铁塔",
                "baidumap://map/direction?"};
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (int i = 0; i < options.length; i++) {
            DialogNaviSelect chooser = openChooser(activity);
            chooser.findViewById(options[i]).performClick();
            idle();
            assertEquals(missing[i], toast());
            assertFalse(chooser.isShowing());
            assertNull(nextStarted(activity));

            // Registers the package, then an activity whose filter takes ACTION_VIEW in the
            // DEFAULT category for the link's scheme. With both in place the second tap finds a
            // handler for the link.
            PackageInfo info = new PackageInfo();
            info.packageName = apps[i];
            pm.installPackage(info);
            // The app's activity for its own map links.
            ComponentName component = new ComponentName(apps[i], apps[i] + ".MainActivity");
            pm.addActivityIfNotPresent(component);
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            // The scheme comes from the expected link, for example "qqmap" for the first option.
            filter.addDataScheme(Uri.parse(opened[i]).getScheme());
            pm.addIntentFilterForActivity(component, filter);

            openChooser(activity).findViewById(options[i]).performClick();
            idle();
            Intent started = nextStarted(activity);
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            // The data string doubles as the failure message, so a mismatch shows the link that
            // was actually started.
            assertTrue(started.getDataString(), started.getDataString().startsWith(opened[i])
                    && started.getDataString().contains("48.864421"));
        }
    }
}
