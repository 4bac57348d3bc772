/*
 * Exercises the list screens against the JobSupport server, along with the pages they open:
 * StreetViewListActivity in its domestic and world types, VRListActivity and HomeTownActivity. All
 * of them find the same view ids (recyclerview, refresh_layout, the search bar), so count, pull
 * and clickItem work on any of them. The first page shows 10 rows. Pulling up appends the next
 * page until none is left, at which point a toast appears, and pulling down goes back to the first
 * page. The tests also cover search, leaving search with back, recovery after a failed request,
 * the VIP gate and the URLs the web pages load.
 */
package com.gallavik.wxdt;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavik.wxdt.activity.BaiduStreetActivity;
import com.gallavik.wxdt.activity.GoogleStreetActivity;
import com.gallavik.wxdt.activity.HomeTownActivity;
import com.gallavik.wxdt.activity.StreetViewListActivity;
import com.gallavik.wxdt.activity.VRListActivity;
import com.gallavik.wxdt.activity.VRWebActivity;
import com.gallavik.wxdt.adapter.StreetListAdapter;
import com.gallavik.wxdt.dialog.VipDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yingyongduoduo.ad.config.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static com.gallavik.wxdt.JobSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13 (street-view lists, with 17's panorama page), 14 (VR list) and 15 (hometown), and the lists' paging ends. */
@RunWith(RobolectricTestRunner.class)
public class StreetListJobTest {

    @Before
    public void setUp() {
        startServer();
    }

    @Test
    public void domesticListPagesRefreshesSearchesAndOpensBaiduStreet() {
        // Type 1 gives the domestic list.
        StreetViewListActivity activity = launch(StreetViewListActivity.class, listIntent(1));
        assertEquals("3D 街景", text(activity.getWindow().getDecorView(), R.id.tv_title));
        waitFor(() -> count(activity) == 10);
        // Free spots first, in the server's order, then the VIP ones.
        StreetListAdapter adapter = (StreetListAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter();
        assertEquals("故宫博物院", adapter.getList().get(0).getTitle());
        assertEquals("颐和园", adapter.getList().get(6).getTitle());
        // The second page holds the remaining 4 spots, so 10 + 4 = 14; refreshing then returns to
        // the first 10.
        pull(activity, false);
        waitFor(() -> count(activity) == 14); // 14 domestic baidu spots
        pull(activity, true);
        waitFor(() -> count(activity) == 10);

        // Opening the search bar empties the list until a keyword is searched.
        click(activity, R.id.iv_search);
        assertEquals(0, count(activity));
        ((TextView) activity.findViewById(R.id.et_search)).setText("外滩");
        click(activity, R.id.btn_search);
        waitFor(() -> count(activity) == 1);
        clickItem(activity, "外滩");
        Intent street = nextStarted(activity);
        assertEquals(BaiduStreetActivity.class.getName(), street.getComponent().getClassName());
        // The tapped row passes its url and title to BaiduStreetActivity.
        assertEquals("https://vr.example/baidu/4", street.getStringExtra("url"));
        assertEquals("外滩", street.getStringExtra("title"));
    }

    /** Job 13 type 2 and job 17: VIP spot while paying is required → VIP dialog; a free one → the Google panorama page. */
    @Test
    public void worldListShowsVipDialogOrOpensGooglePanorama() {
        // Logs in and loads the server config before launching, because the VIP case depends on
        // paying being required.
        registerAndLogin("secret12");
        loadConfig();
        AppConfig.init(RuntimeEnvironment.getApplication(), "daohang"); // as the splash does: the street-view server
        StreetViewListActivity activity = launch(StreetViewListActivity.class, listIntent(2));
        assertEquals("观世界", text(activity.getWindow().getDecorView(), R.id.tv_title));
        waitFor(() -> count(activity) == 10);

        // A VIP spot shows VipDialog and starts no activity.
        clickItem(activity, "卢浮宫");
        assertTrue(dialog() instanceof VipDialog && dialog().isShowing());
        assertNull(nextStarted(activity));

        clickItem(activity, "埃菲尔铁塔");
        Intent intent = nextStarted(activity);
        assertEquals(GoogleStreetActivity.class.getName(), intent.getComponent().getClassName());
        GoogleStreetActivity google = launch(GoogleStreetActivity.class, intent);
        String server = System.getProperty("wxdt.api", "http://localhost:18080/").replace(":", "%3A").replace("/", "%2F") + "streetview";
        // The panorama page is a local asset, given the spot's longitude, latitude and panorama id
        // plus that server.
        assertEquals("file:///android_asset/web/panorama/google.html?longitude=2.2945&latitude=48.8584"
                + "&panoId=stub-pano-paris-eiffel&server=" + server, shadowOf(webView(google)).getLastLoadedUrl());
        assertEquals("埃菲尔铁塔", text(google.getWindow().getDecorView(), R.id.tv_title));
    }

    /** Rules: empty keyword toast, a search without result empties the list, no load past the last page. */
    @Test
    public void listEndsAndSearchToasts() {
        StreetViewListActivity activity = launch(StreetViewListActivity.class, listIntent(2));
        waitFor(() -> count(activity) == 10);
        // The world list has 12 spots: 10, then 2 more. A third pull only toasts and leaves the
        // count at 12.
        pull(activity, false);
        waitFor(() -> count(activity) == 12);
        pull(activity, false);
        waitFor(() -> "没有更多街景数据".equals(toast()));
        assertEquals(12, count(activity));

        click(activity, R.id.iv_search);
        // Searching with an empty box toasts instead of searching.
        click(activity, R.id.btn_search);
        assertEquals("请输入搜索关键字", toast());
        ((TextView) activity.findViewById(R.id.et_search)).setText("无此景点");
        click(activity, R.id.btn_search);
        waitFor(() -> "没有搜索到街景".equals(toast()));
        assertEquals(0, count(activity));
        activity.onBackPressed(); // closes the search and reloads the whole list
        assertEquals(View.GONE, activity.findViewById(R.id.search_layout).getVisibility());
        waitFor(() -> count(activity) == 10);
        // Back from search closes only the search; the screen itself stays open.
        assertFalse(activity.isFinishing());
    }

    /** A failed request leaves each list able to load again. */
    @Test
    public void listsLoadAgainAfterAFailedRequest() {
        // Saved so the finally block can restore the property, or clear it if it was unset, even
        // when a launch or wait fails.
        String url = System.getProperty("wxdt.api");
        for (Class<? extends Activity> cls : Arrays.asList(StreetViewListActivity.class, VRListActivity.class, HomeTownActivity.class)) {
            // Clears the previous loop's toast so the wait sees only this screen's toast.
            ShadowToast.reset();
            // Nothing listens on port 1, so each screen's first request fails and shows the
            // network toast.
            System.setProperty("wxdt.api", "http://localhost:1/");
            Activity activity;
            try {
                // The same intent shape, with type 1, is used for each class.
                activity = launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("type", 1));
                waitFor(() -> "网络异常，请稍后重试".equals(toast()));
            } finally {
                if (url == null) System.clearProperty("wxdt.api");
                else System.setProperty("wxdt.api", url);
            }
            // Once the address is restored, a pull-down refresh must bring back the first 10 rows;
            // this shows the failure did not leave the list unable to load.
            pull(activity, true);
            waitFor(() -> count(activity) == 10);
        }
    }

    @Test
    public void vrListOpensVrPageAndHidesItsLogos() {
        VRListActivity activity = launch(VRListActivity.class);
        assertEquals("VR 全景", text(activity.getWindow().getDecorView(), R.id.tv_title));
        waitFor(() -> count(activity) == 10);
        pull(activity, false);
        // 10 + 4 = 14 once the second page arrives.
        waitFor(() -> count(activity) == 14); // 14 spots of source 720yun
        clickItem(activity, "九寨沟");
        Intent intent = nextStarted(activity);
        assertEquals(VRWebActivity.class.getName(), intent.getComponent().getClassName());

        // Built through a controller so the test can pause and resume it later.
        ActivityController<VRWebActivity> controller = Robolectric.buildActivity(VRWebActivity.class, intent).setup();
        VRWebActivity web = controller.get();
        assertEquals("九寨沟", text(web.getWindow().getDecorView(), R.id.tv_title));
        WebView view = webView(web);
        assertEquals("https://vr.example/720yun/30", shadowOf(view).getLastLoadedUrl());
        // Firing onPageStarted directly makes the client load hideTop at once.
        shadowOf(view).getWebViewClient().onPageStarted(view, "https://vr.example/720yun/30", null);
        assertEquals("javascript:hideTop()", shadowOf(view).getLastLoadedUrl());
        // Loading about:blank changes the last URL, so hideTop showing again after 60 ms proves
        // the timer, which fires every 50 ms, loaded it again.
        view.loadUrl("about:blank");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60)); // hidden again every 50 ms
        assertEquals("javascript:hideTop()", shadowOf(view).getLastLoadedUrl());
        controller.pause().resume(); // the user switches away briefly: the page stays as it is
        // Pausing and resuming must not reload the WebView.
        assertEquals(0, shadowOf(view).getReloadInvocations());
    }

    @Test
    public void hometownGridSearchesBacksOutOfSearchAndOpensStreet() {
        HomeTownActivity activity = launch(HomeTownActivity.class);
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        // The hometown list is a grid of two columns.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        waitFor(() -> count(activity) == 10);
        pull(activity, false);
        // 10 + 1 = 11, and the next pull only toasts.
        waitFor(() -> count(activity) == 11); // 11 domestic hometown spots
        pull(activity, false);
        waitFor(() -> "没有更多街景数据".equals(toast()));

        click(activity, R.id.iv_search);
        assertEquals(0, count(activity));
        ((TextView) activity.findViewById(R.id.et_search)).setText("凤凰");
        click(activity, R.id.btn_search);
        waitFor(() -> count(activity) == 1);
        // Back while searching closes the search and reloads the full first page instead of
        // finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.search_layout).getVisibility());
        waitFor(() -> count(activity) == 10);

        clickItem(activity, "陕西省西安市碑林区");
        Intent street = nextStarted(activity);
        assertEquals(BaiduStreetActivity.class.getName(), street.getComponent().getClassName());
        assertEquals("https://vr.example/baidu/14", street.getStringExtra("url"));
        // Hometown rows open BaiduStreetActivity with the title bar shown.
        assertFalse(street.getBooleanExtra("hideTitleBar", true));
        // Outside search, back finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Always targets StreetViewListActivity; as the titles show, type 1 is the domestic list and 2
     * the world list.
     */
    private static Intent listIntent(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), StreetViewListActivity.class).putExtra("type", type);
    }

    /**
     * Reads the adapter's count, not the attached children, so rows scrolled off screen still
     * count.
     */
    private static int count(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    /** The user's pull: down refreshes, up loads more (SmartRefreshLayout runs the activity's listener). */
    private static void pull(Activity activity, boolean refresh) {
        SmartRefreshLayout layout = activity.findViewById(R.id.refresh_layout);
        // autoRefresh and autoLoadMore report whether the layout accepted the request. Idling a
        // second beforehand lets any earlier animation settle, and idling afterwards runs the
        // listener and its animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(refresh ? layout.autoRefresh() : layout.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Scrolls the list to the row showing the text and clicks it. */
    private static void clickItem(Activity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Only rows with a ViewHolder can be checked, so each position is scrolled to and a
        // measure and layout pass is forced at the current size before the lookup. The click goes
        // to item_layout inside the row, and fail reports a text that no row shows.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && hasText(holder.itemView, text)) {
                holder.itemView.findViewById(R.id.item_layout).performClick();
                idle();
                return;
            }
        }
        fail("no row " + text);
    }

    /**
     * Depth-first search that is true when this view, or any view inside it, is a TextView showing
     * exactly the text; partial matches do not count.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
