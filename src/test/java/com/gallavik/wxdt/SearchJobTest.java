/*
 * Drives SearchActivity against the JobSupport server in three cases. The first is a domestic
 * search that pages within the cached city and opens street view or a route from a row. The second
 * is a world search that switches mode and uses the suggestion URL held in AppConfig. The third
 * covers the empty-keyword and no-result rules and the search history. Each test launches the
 * activity, submits a keyword with search and then waits on the result ListView, because replies
 * arrive asynchronously. History is kept in CacheConfig, so the history test checks it both in the
 * cache and in a second launched activity.
 */
package com.gallavik.wxdt;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.gallavik.wxdt.activity.PoiStreetViewActivity;
import com.gallavik.wxdt.activity.RouteActivity;
import com.gallavik.wxdt.activity.SearchActivity;
import com.gallavik.wxdt.dialog.DialogNaviSelect;
import com.gallavik.wxdt.interacter.CacheConfig;
import com.gallavik.wxdt.map.model.PoiBean;
import com.yingyongduoduo.ad.config.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.gallavik.wxdt.JobSupport.*;
import static org.junit.Assert.*;

/** Job 4: place search. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Before
    public void setUp() {
        startServer();
    }

    /**
     * Reads the result list straight from the activity's view binding.
     */
    private static ListView results(SearchActivity activity) {
        return activity.viewBinding.listResult;
    }

    /** Scrolls to the last row, as the user does to load the next page. */
    private static void scrollToEnd(ListView list) {
        // Selecting the last index is what asks for the next page; with 20 rows it selects row 19.
        // idle then runs the work the selection posted.
        list.setSelection(list.getCount() - 1);
        idle();
    }

    @Test
    public void domesticSearchPagesInTheCachedCityAndOpensStreetViewOrRoute() {
        CacheConfig.setCity("上海市");
        SearchActivity activity = launch(SearchActivity.class);
        search(activity, "路");
        ListView list = results(activity);
        // The adapter is unset until the first reply, so both checks are needed before counting
        // rows.
        waitFor(() -> list.getAdapter() != null && list.getCount() > 0);
        assertEquals(View.GONE, activity.viewBinding.llHistoryContainer.getVisibility());
        assertEquals(20, list.getCount());
        assertTrue(((PoiBean) list.getAdapter().getItem(0)).getAddress().contains("上海"));

        // The first page holds 20 rows and the next scroll fetches 3 more, giving 23. A further
        // scroll adds nothing and shows no toast, so paging stops quietly at the last page.
        scrollToEnd(list);
        waitFor(() -> list.getCount() > 20);
        assertEquals(23, list.getCount());
        scrollToEnd(list);
        assertEquals(23, list.getCount());
        assertNull(toast());

        // Tapping the row body opens street view with the PoiBean and isSearchWorld false. The
        // route button in the same row opens RouteActivity with that place as endPoi.
        tapRow(list, 0);
        Intent street = nextStarted(activity);
        assertEquals(PoiStreetViewActivity.class.getName(), street.getComponent().getClassName());
        assertEquals("外滩", ((PoiBean) street.getParcelableExtra("poiBean")).getName());
        assertFalse(street.getBooleanExtra("isSearchWorld", true));

        row(list, 0).findViewById(R.id.llRoute).performClick();
        Intent route = nextStarted(activity);
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("外滩", ((PoiBean) route.getParcelableExtra("endPoi")).getName());
    }

    @Test
    public void worldSearchUsesTheSuggestionServiceAndTheMapChooser() {
        // Fills AppConfig.publicConfigBean, whose searchbaiduworld URL the world search requests.
        AppConfig.init(RuntimeEnvironment.getApplication(), "daohang"); // as the splash does
        SearchActivity activity = launch(SearchActivity.class);
        // tvChange toggles the search mode, and its label shows the mode now in use.
        click(activity, R.id.tvChange);
        assertEquals("全球", activity.viewBinding.tvChange.getText().toString());
        search(activity, "巴黎");
        ListView list = results(activity);
        waitFor(() -> list.getAdapter() != null && list.getCount() > 0);
        PoiBean first = (PoiBean) list.getAdapter().getItem(0);
        assertEquals(2, list.getCount());
        assertEquals("埃菲尔铁塔", first.getName());
        assertTrue(first.isWorld());
        assertEquals(48.864421, first.getLatitude(), 1e-6);

        // In world mode, the route button shows the DialogNaviSelect chooser.
        row(list, 0).findViewById(R.id.llRoute).performClick();
        assertTrue(dialog() instanceof DialogNaviSelect && dialog().isShowing());
        // Tapping a world row still starts an activity, now with isSearchWorld true.
        tapRow(list, 1);
        assertTrue(nextStarted(activity).getBooleanExtra("isSearchWorld", false));

        // A reply without a status (here the ad config's) finds nothing.
        String url = AppConfig.publicConfigBean.searchbaiduworld;
        // Points the world search at the ad config endpoint. The finally block restores the URL so
        // the static config is not left changed for later tests.
        AppConfig.publicConfigBean.searchbaiduworld = url.replace("place_abroad/v1/suggestion", "api/ad/config");
        try {
            search(activity, "伦敦");
            waitFor(() -> activity.viewBinding.llEmpty.getVisibility() == View.VISIBLE);
        } finally {
            AppConfig.publicConfigBean.searchbaiduworld = url;
        }
    }

    @Test
    public void emptyKeywordNoResultAndHistory() {
        SearchActivity activity = launch(SearchActivity.class);
        // A keyword of only spaces counts as empty and only toasts.
        search(activity, "  ");
        assertEquals("请输入关键字", toast());
        search(activity, "不存在的地方");
        idle();
        assertEquals(View.VISIBLE, activity.viewBinding.llEmpty.getVisibility());
        assertEquals("未搜索到相关信息，换个关键词试试", toast());
        // History is kept newest first and without duplicates. After 不存在的地方, 故宫, 天坛 and 故宫 again,
        // the second 故宫 moves to the front rather than being added twice. A search that found
        // nothing is still recorded.
        search(activity, "故宫");
        search(activity, "天坛");
        search(activity, "故宫");
        assertEquals(Arrays.asList("故宫", "天坛", "不存在的地方"), CacheConfig.getSearchHistoryKeyword());

        SearchActivity again = launch(SearchActivity.class);
        ListView history = again.viewBinding.listHistory;
        assertEquals(3, history.getCount());
        // Tapping a history row puts its keyword in the box, runs the search and moves that
        // keyword to the front.
        tapRow(history, 1);
        assertEquals("天坛", again.viewBinding.editSearch.getText().toString());
        waitFor(() -> results(again).getAdapter() != null && results(again).getCount() == 1);
        assertEquals("天坛公园", ((PoiBean) results(again).getAdapter().getItem(0)).getName());
        assertEquals("天坛", CacheConfig.getSearchHistoryKeyword().get(0));

        // The close button on row 2 removes only that entry, and the list view shrinks with the
        // cache.
        row(history, 2).findViewById(R.id.btn_close).performClick();
        assertEquals(Arrays.asList("天坛", "故宫"), CacheConfig.getSearchHistoryKeyword());
        assertEquals(2, history.getCount());

        // Clearing asks for confirmation; tvOne confirms it, and idle lets the list refresh before
        // the counts are checked.
        click(again, R.id.tvClearAll);
        assertEquals("确定要清空历史记录吗？", dialogText());
        dialog().findViewById(R.id.tvOne).performClick();
        idle();
        assertTrue(CacheConfig.getSearchHistoryKeyword().isEmpty());
        assertEquals(0, history.getCount());
    }
}
