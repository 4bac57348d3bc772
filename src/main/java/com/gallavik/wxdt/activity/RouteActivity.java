/*
 * Runs a screen that plans a route between a start place and an end place for one of four travel
 * modes, and that lists cached past routes. The endpoints come from launch extras, search results,
 * history-list taps or the public reset methods. Once both endpoints are set, routeLine reads the
 * mode held in routeType, shows the matching fragment inside layContent and appends the pair to
 * the route history cache through CacheConfig. mSelect records which text field opened the search
 * screen, so the returned place lands on the right endpoint. The back key steps out in order:
 * navigation guidance, then the hidden toolbar, then the route content back to history, then the
 * activity itself.
 */
package com.gallavik.wxdt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentTransaction;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.google.android.material.snackbar.Snackbar;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.adapter.RouteHistoryAdapter;
import com.gallavik.wxdt.base.BaseActivity;
import com.gallavik.wxdt.base.MyApplication;
import com.gallavik.wxdt.databinding.ActivityRouteBinding;
import com.gallavik.wxdt.event.DriverNaviFinishEvent;
import com.gallavik.wxdt.fragment.MapRouteFragment;
import com.gallavik.wxdt.fragment.RouteHistoryFragment;
import com.gallavik.wxdt.interacter.CacheConfig;
import com.gallavik.wxdt.interacter.SettingConfig;
import com.gallavik.wxdt.map.model.NavigationType;
import com.gallavik.wxdt.map.model.PoiBean;
import com.gallavik.wxdt.map.model.RouteHistoryBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Serves as its own click listener for the back, swap and endpoint fields, as the item-click
 * listener for the history list, and as the delete callback of the history adapter.
 */
public class RouteActivity extends BaseActivity<ActivityRouteBinding> implements View.OnClickListener,
        AdapterView.OnItemClickListener, RouteHistoryAdapter.OnRouteHistoryDeleteListener {

    /**
     * Request code shared by both endpoint fields; onActivityResult acts only on results that
     * carry this code together with RESULT_OK.
     */
    public static final int REQUEST_SEARCH = 999;

    /**
     * Either endpoint may be null; a route is planned only when both are non-null.
     */
    private PoiBean startPoi, endPoi;

    /**
     * Created on the first non-history route and reused through reRoute after that;
     * driverNaviFinish nulls it so the next route builds a fresh instance.
     */
    private MapRouteFragment mapRouteFragment;

    /**
     * 是否显示历史搜索 默认true
     * false 不显示
     */
    private boolean isShowHistory;

    /**
     * Created lazily, only when routeLine falls through to the history mode.
     */
    RouteHistoryFragment historyFragment;

    /**
     * The extras use the same keys that initExtras reads back; a null or zero-coordinate start is
     * later replaced by a location fallback.
     */
    public static void startIntent(Context context, PoiBean start, PoiBean end, NavigationType type, boolean isShowHistory) {
        Intent intent = new Intent(context, RouteActivity.class);
        intent.putExtra("startPoi", start);
        intent.putExtra("endPoi", end);
        intent.putExtra("navigationType", type);
        intent.putExtra("isShowHistory", isShowHistory);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_route;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume so a changed setting takes effect on return; the flag is cleared
        // explicitly because window flags added on an earlier resume stay in place.
        if (SettingConfig.isScreenLightAlways()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void initView() {
        viewBinding.textStart.setOnClickListener(this);

        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.ivQiehuan.setOnClickListener(this);
        viewBinding.textEnd.setOnClickListener(this);

        viewBinding.listHistory.setOnItemClickListener(this);

        viewBinding.rlRouteDrive.setOnClickListener(v -> {
            selectedRouteTypeLine(NavigationType.DRIVE);
        });

        viewBinding.rlRouteBus.setOnClickListener(v -> {
            selectedRouteTypeLine(NavigationType.BUS);
        });

        viewBinding.rlRouteWalk.setOnClickListener(v -> {
            selectedRouteTypeLine(NavigationType.WALK);
        });

        viewBinding.rlRouteCycling.setOnClickListener(v -> {
            selectedRouteTypeLine(NavigationType.BIKE);
        });

        // History is loaded before the extras, so the adapter already exists when initExtras may
        // call routeLine, which hides the history panel.
        initHistoryRoute();
        initExtras();
    }

    private void initHistoryRoute() {
        try {
            List<RouteHistoryBean> datas = CacheConfig.getRouteHistory();
            // A null list, an empty list or a null first entry all count as no history, and the
            // adapter gets a null list. The adapter is built once and later refilled through
            // setList and notifyDataSetChanged.
            if (datas == null || datas.isEmpty() || datas.get(0) == null) {
                if (mHistoryAdapter == null) {
                    mHistoryAdapter = new RouteHistoryAdapter(this, null);
                    mHistoryAdapter.setOnRouteHistoryDeleteListener(this);
                    viewBinding.listHistory.setAdapter(mHistoryAdapter);
                }else {
                    mHistoryAdapter.setList(null, true);
                    mHistoryAdapter.notifyDataSetChanged();
                }
            }else {
                if (mHistoryAdapter == null) {
                    mHistoryAdapter = new RouteHistoryAdapter(this, datas);
                    mHistoryAdapter.setOnRouteHistoryDeleteListener(this);
                    viewBinding.listHistory.setAdapter(mHistoryAdapter);
                }else {
                    mHistoryAdapter.setList(datas, true);
                    mHistoryAdapter.notifyDataSetChanged();
                }
            }
            // textHistory works as an empty-state label and is visible only while the adapter
            // holds zero rows. A failing cache read is printed and swallowed, leaving the previous
            // rows shown.
            viewBinding.textHistory.setVisibility(mHistoryAdapter != null && mHistoryAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last chosen travel mode, written only by selectedRouteTypeLine; while it is null, routeLine
     * shows the history fragment.
     */
    private NavigationType routeType;

    private void initExtras() {
        NavigationType t = null;
        if(getIntent() != null){
            startPoi = getIntent().getParcelableExtra("startPoi");
            endPoi = getIntent().getParcelableExtra("endPoi");
            t = (NavigationType) getIntent().getSerializableExtra("navigationType");
            // When the extra is absent, history is allowed by default.
            isShowHistory = getIntent().getBooleanExtra("isShowHistory", true);
        }

        if (t == null) {
            t = NavigationType.DRIVE;
        }

        // A start counts as missing when it is null or either coordinate is exactly 0. The
        // fallbacks are tried in order: the live MyApplication.MY_LOCATION (the shared object
        // itself is renamed), then the cached coordinates unless they are zero or equal this one
        // excluded pair, and otherwise a hint with no start.
        if (startPoi == null || startPoi.getLatitude() == 0 || startPoi.getLongitude() == 0) {
            if (MyApplication.MY_LOCATION != null && MyApplication.MY_LOCATION.getLatitude() != 0 && MyApplication.MY_LOCATION.getLongitude() != 0) {
                startPoi = MyApplication.MY_LOCATION;
                startPoi.setName("我的位置");
            }else if (CacheConfig.getLatitude() != 0 && CacheConfig.getLongitude() != 0 && CacheConfig.getLatitude() != 39.915119 && CacheConfig.getLongitude() != 116.403963){
                // An existing start that has zero coordinates is reused and overwritten rather
                // than replaced.
                if (startPoi == null) {
                    startPoi = new PoiBean();
                }
                startPoi.setName("我的位置");
                startPoi.setLatitude(CacheConfig.getLatitude());
                startPoi.setLongitude(CacheConfig.getLongitude());
            }else {
                viewBinding.textStart.setHint("选择或输入起点");
                startPoi = null;
            }
        }

        if (startPoi != null) {
            viewBinding.textStart.setText(startPoi.getName());
        }

        // With an end present, the tab for the requested mode is highlighted; a HISTORY mode
        // matches no branch and highlights nothing. Without an end, the drive tab is shown.
        if (endPoi != null) {
            viewBinding.textEnd.setText(endPoi.getName());
            if (t == NavigationType.DRIVE) {
                updateView(NavigationType.DRIVE);
            }else if (t == NavigationType.BIKE){
                updateView(NavigationType.BIKE);
            }else if (t == NavigationType.WALK){
                updateView(NavigationType.WALK);
            }else if (t == NavigationType.BUS){
                updateView(NavigationType.BUS);
            }
        }else {
            updateView(NavigationType.DRIVE);
        }

        // Stores t as routeType and repaints the tabs again; when both endpoints arrived as
        // extras, this routes immediately on launch.
        selectedRouteTypeLine(t);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** 起点、终点互换  */
    private void switchRouteLine() {
        // Swaps the endpoints through temporaries. A side that becomes null is cleared and given a
        // hint, and routing happens only when both sides are set; otherwise a Snackbar anchored to
        // the swap button asks for a place.
        PoiBean start = endPoi;
        PoiBean end = startPoi;
        startPoi = start;
        endPoi = end;

        if (startPoi == null) {
            viewBinding.textStart.setText("");
            viewBinding.textStart.setHint("输入起点");
        }else {
            viewBinding.textStart.setText(startPoi.getName());
        }

        if (endPoi == null) {
            viewBinding.textEnd.setText("");
            viewBinding.textEnd.setHint("输入终点");
        }else {
            viewBinding.textEnd.setText(endPoi.getName());
        }

        if (startPoi != null && endPoi != null) {
            routeLine();
        }else {
            Snackbar.make(viewBinding.ivQiehuan, "请输入或选择位置", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // One search intent serves both endpoint fields; mSelect, set just before launch, tells
        // onActivityResult which field asked.
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("type", 1);

        switch (v.getId()) {

            case R.id.ivBack: {
                finish();
                break;
            }

            case R.id.ivQiehuan: {
                switchRouteLine();
                break;
            }

            case R.id.text_end: {
                // 选择终点
                mSelect = 1;
                startActivityForResult(intent, REQUEST_SEARCH);
                break;
            }

            case R.id.text_start: {
                // 选择起点，默认 定位信息
                mSelect = 0;
                startActivityForResult(intent, REQUEST_SEARCH);
                break;
            }

        }
    }

    /**
     * 0 means start and any other value means end; it keeps its value between the launch of the
     * search and its result.
     */
    private int mSelect = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled search, a missing extras bundle or a missing "poi" leaves both endpoints
        // unchanged.
        if (REQUEST_SEARCH == requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                PoiBean poi = data.getExtras().getParcelable("poi");
                if (poi != null) {
                    // 起点
                    if (mSelect == 0) {
                        this.startPoi = poi;
                        viewBinding.textStart.setText(this.startPoi.getName());
                    }
                    // 终点
                    else {
                        this.endPoi = poi;
                        viewBinding.textEnd.setText(this.endPoi.getName());
                    }
                    // Routes as soon as the second endpoint becomes available, for example when an
                    // end is picked while a start already exists.
                    if (startPoi != null && endPoi != null) {
                        routeLine();
                    }
                }
            }
        }
    }

    /**
     * Set from outside this class; while true, the back key goes to the navigation SDK's route
     * guide manager instead of this activity's own handling.
     */
    public boolean isGuideFragment = false;

    @Override
    public void onBackPressed() {
        if(isGuideFragment){
            BaiduNaviManagerFactory.getRouteGuideManager().onBackPressed(false);
        }else {
            // A hidden toolbar is restored first. Then, when history is allowed and route content
            // is showing, the history panel comes back in place of the content; only after that
            // does the activity close.
            if (viewBinding.layAppBar.getVisibility() == View.GONE) {
                showToolbar(true);
            }else {
                if (isShowHistory && viewBinding.layContent.getVisibility() == View.VISIBLE) {
                    setHistoryRouteShow(true);
                }else {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Resets all four tabs to the unselected look, then restyles the one for t; a mode outside the
     * four leaves every tab unselected.
     */
    private void updateView(NavigationType t) {
        viewBinding.rlRouteDrive.setBackgroundResource(R.drawable.bg_ripple);
        viewBinding.ivRouteDrive.setImageResource(R.drawable.navi_drive);
        viewBinding.tvRouteDrive.setTextColor(Color.parseColor("#333333"));
        viewBinding.rlRouteBus.setBackgroundResource(R.drawable.bg_ripple);
        viewBinding.ivRouteBus.setImageResource(R.drawable.navi_drive);
        viewBinding.tvRouteBus.setTextColor(Color.parseColor("#333333"));
        viewBinding.rlRouteCycling.setBackgroundResource(R.drawable.bg_ripple);
        viewBinding.ivRouteCycling.setImageResource(R.drawable.navi_cycling);
        viewBinding.tvRouteCycling.setTextColor(Color.parseColor("#333333"));
        viewBinding.rlRouteWalk.setBackgroundResource(R.drawable.bg_ripple);
        viewBinding.ivRouteWalk.setImageResource(R.drawable.navi_walk);
        viewBinding.tvRouteWalk.setTextColor(Color.parseColor("#333333"));

        if (t == NavigationType.DRIVE) {
            viewBinding.rlRouteDrive.setBackgroundResource(R.drawable.oval_theme_gradient_selector25);
            viewBinding.ivRouteDrive.setImageResource(R.drawable.navi_drive1);
            viewBinding.tvRouteDrive.setTextColor(Color.parseColor("#FFFFFF"));
        }else if (t == NavigationType.BUS) {
            viewBinding.rlRouteBus.setBackgroundResource(R.drawable.oval_theme_gradient_selector25);
            viewBinding.ivRouteBus.setImageResource(R.drawable.navi_drive1);
            viewBinding.tvRouteBus.setTextColor(Color.parseColor("#FFFFFF"));
        }else if (t == NavigationType.BIKE) {
            viewBinding.rlRouteCycling.setBackgroundResource(R.drawable.oval_theme_gradient_selector25);
            viewBinding.ivRouteCycling.setImageResource(R.drawable.navi_cycling1);
            viewBinding.tvRouteCycling.setTextColor(Color.parseColor("#FFFFFF"));
        }else if (t == NavigationType.WALK) {
            viewBinding.rlRouteWalk.setBackgroundResource(R.drawable.oval_theme_gradient_selector25);
            viewBinding.ivRouteWalk.setImageResource(R.drawable.navi_walk1);
            viewBinding.tvRouteWalk.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     *  是否显示历史记录搜索，state true显示 false 不显示
     */
    private void setHistoryRouteShow(boolean state){
        // layContent and rlHistoryRoute are mutually exclusive; history is reloaded on showing so
        // that new or deleted entries appear.
        viewBinding.layContent.setVisibility(state ? View.GONE : View.VISIBLE);
        viewBinding.rlHistoryRoute.setVisibility(state ? View.VISIBLE : View.GONE);
        if(state){
            initHistoryRoute();
        }
    }

    /**
     * The bundle keys "start", "end" and "type" carry the current endpoints and mode to
     * MapRouteFragment. The history mode hides the map fragment and adds or shows the history
     * fragment. The other modes hide the history fragment; a new map fragment receives the bundle
     * as its arguments, while an existing one is updated through reRoute.
     */
    private void routeLine(NavigationType navigationType) {
        setHistoryRouteShow(false);
        Bundle bundle = new Bundle();
        // 起点终点信息
        bundle.putParcelable("start", startPoi);
        bundle.putParcelable("end", endPoi);
        bundle.putSerializable("type", navigationType);
        // 显示fragment
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // 如果fragment已添加则显示，否则添加
        if(navigationType == NavigationType.HISTORY){
            if (historyFragment == null) {
                historyFragment = RouteHistoryFragment.newInstance();
            }

            if (mapRouteFragment != null && mapRouteFragment.isAdded()) {
                ft.hide(mapRouteFragment);
            }

            if (!historyFragment.isAdded()) {
                ft.add(R.id.layContent, historyFragment);
            } else {
                ft.show(historyFragment);
            }
        }else {
            if (historyFragment != null && historyFragment.isAdded()) {
                ft.hide(historyFragment);
            }
            if (mapRouteFragment == null) {
                mapRouteFragment = MapRouteFragment.newInstance();
                mapRouteFragment.setArguments(bundle);
            } else {
                mapRouteFragment.reRoute(bundle);
            }

            if (!mapRouteFragment.isAdded()) {
                ft.add(R.id.layContent, mapRouteFragment);
            } else {
                ft.show(mapRouteFragment);
            }
        }

        // commitAllowingStateLoss lets this run after state has been saved, for instance from
        // onActivityResult, without throwing; the cost is that the change can be lost if the
        // activity state is restored.
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
    }

    public void showToolbar() {
        // Toggles the toolbar: shows it when it is GONE, otherwise hides it.
        showToolbar(viewBinding.layAppBar.getVisibility() == View.GONE);
    }

    private void showToolbar(boolean show) {
        if (show) {
            // The relative Y offsets of -1.0 to 0.0 slide the bar down by its own height over 200
            // ms. The visibility is set right after the animation starts, while hiding runs 0.0 to
            // -1.0 and then sets GONE.
            Animation topAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            topAnim.setDuration(200);
            viewBinding.layAppBar.startAnimation(topAnim);
            viewBinding.layAppBar.setVisibility(View.VISIBLE);
        }else {
            Animation topAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
            topAnim.setDuration(200);
            viewBinding.layAppBar.startAnimation(topAnim);
            viewBinding.layAppBar.setVisibility(View.GONE);
        }
    }

    private RouteHistoryAdapter mHistoryAdapter;

    /**
     * poi must be non-null, since its name is read at once; the method routes only if a start
     * already exists.
     */
    public void resetEnd(PoiBean poi) {
        this.endPoi = poi;
        viewBinding.textEnd.setText(endPoi.getName());
        if (startPoi != null) {
            routeLine();
        }
    }

    /**
     * Mirror of resetEnd: poi must be non-null, and the method routes only when an end is already
     * set.
     */
    public void resetStart(PoiBean poi) {
        this.startPoi = poi;
        viewBinding.textStart.setText(startPoi.getName());
        if (endPoi != null) {
            routeLine();
        }
    }

    /**
     * An endpoint that is null or named "我的位置" is replaced by MyApplication.MY_LOCATION, so a
     * history entry saved under that name routes from the current location rather than its stored
     * coordinates. The fields and the route update only when both endpoints resolve to non-null.
     */
    public void reset(PoiBean startPoi, PoiBean endPoi) {
        if (startPoi != null && !"我的位置".equals(startPoi.getName())) {
            this.startPoi = startPoi;
        }else {
            this.startPoi = MyApplication.MY_LOCATION;
        }

        if (endPoi != null && !"我的位置".equals(endPoi.getName())) {
            this.endPoi = endPoi;
        }else {
            this.endPoi = MyApplication.MY_LOCATION;
        }

        if (this.startPoi != null && this.endPoi != null) {
            viewBinding.textStart.setText(this.startPoi.getName());
            viewBinding.textEnd.setText(this.endPoi.getName());
            routeLine();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter list directly; fresh PoiBeans are rebuilt from the names
        // and coordinates stored in the history entry.
        RouteHistoryBean bean = mHistoryAdapter.getList().get(position);

        PoiBean start = new PoiBean();
        start.setName(bean.getNameStart());
        start.setLatitude(bean.getLatStart());
        start.setLongitude(bean.getLngStart());

        PoiBean end = new PoiBean();
        end.setName(bean.getNameEnd());
        end.setLatitude(bean.getLatEnd());
        end.setLongitude(bean.getLngEnd());

        reset(start, end);
    }

    @Override
    public void onRouteHistoryDelete(RouteHistoryBean routeHistoryBean) {
        try {
            // Deletes the entry and then reloads the whole list; any failure is printed and the
            // list keeps its current rows.
            CacheConfig.deleteRouteHistory(routeHistoryBean);
            initHistoryRoute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the four mode tabs and from initExtras; it brings back a hidden toolbar before
     * repainting and routes only when both endpoints are set.
     */
    private void selectedRouteTypeLine(NavigationType t){
        routeType = t;
        if (viewBinding.layAppBar.getVisibility() == View.GONE) {
            showToolbar(true);
        }

        updateView(t);
        if (startPoi != null && endPoi != null) {
            routeLine();
        }
    }

    /**
     * 路线规划/导航   routeType 为null 默认历史列表页面
     */
    private void routeLine() {
        // routeType selects the fragment mode, and null or any other value falls back to HISTORY.
        // Every call made with both endpoints set then caches a timestamped history entry,
        // including calls that only switch mode; duplicate handling is left to CacheConfig.
        if(routeType == NavigationType.DRIVE){
            routeLine(NavigationType.DRIVE);
        }else if(routeType == NavigationType.BUS){
            routeLine(NavigationType.BUS);
        }else if(routeType == NavigationType.WALK){
            routeLine(NavigationType.WALK);
        }else if(routeType == NavigationType.BIKE){
            routeLine(NavigationType.BIKE);
        }else {
            // 列表
            routeLine(NavigationType.HISTORY);
        }

        // 缓存
        if (startPoi != null && endPoi != null) {
            RouteHistoryBean bean = new RouteHistoryBean();
            bean.setNameStart(startPoi.getName());
            bean.setLatStart(startPoi.getLatitude());
            bean.setLngStart(startPoi.getLongitude());
            bean.setNameEnd(endPoi.getName());
            bean.setLatEnd(endPoi.getLatitude());
            bean.setLngEnd(endPoi.getLongitude());
            bean.setTime(System.currentTimeMillis());

            try {
                CacheConfig.addRouteHistory(bean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开始导航时 隐藏顶部色块
     */
    public void hideTopWhenNavi() {
        // Sets the visibility directly, with no slide animation, unlike showToolbar.
        findViewById(R.id.layAppBar).setVisibility(View.GONE);
    }

    /**
     * 结束导航时 显示顶部色块
     */
    public void showTopWhenStopNavi() {
        // Restores the bar directly, also without animation.
        findViewById(R.id.layAppBar).setVisibility(View.VISIBLE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverNaviFinish(DriverNaviFinishEvent ev) {
        // Delivered on the main thread; it removes the map fragment and nulls the field, so the
        // following routeLine builds a new MapRouteFragment from the current endpoints and mode.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.remove(mapRouteFragment);
        ft.commit();
        mapRouteFragment = null;
        routeLine();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the navigation SDK's route result manager onDestroy after the activity's own
        // teardown.
        BaiduNaviManagerFactory.getRouteResultManager().onDestroy();
    }

}
