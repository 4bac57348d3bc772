/*
 * Plans and draws one route on a Baidu map and, for driving, hands the same two points to the
 * navigation SDK for guidance. The points and mode come from the arguments or from reRoute.
 * routePlan marks them, frames the camera and starts one RoutePlanSearch query for the mode, and
 * the query's callback reaches showResult, which draws the first line and its distance and time.
 * The drive button calls startNavi; once planning succeeds, its main-looper handler calls
 * startGuide, and the guide view fills flGuide until its end callback runs stopGuide. isGuiding is
 * shared by these steps to block a second guide and to tell onDestroyView whether a guide must be
 * torn down.
 */
package com.gallavik.wxdt.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNRouteGuideManager;
import com.baidu.navisdk.adapter.IBNRoutePlanManager;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.activity.RouteActivity;
import com.gallavik.wxdt.event.DriverNaviFinishEvent;
import com.gallavik.wxdt.interacter.CacheConfig;
import com.gallavik.wxdt.map.model.NavigationType;
import com.gallavik.wxdt.map.model.PoiBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Route from "start" to "end" (PoiBean) for "type" (NavigationType) on a Baidu map, with its distance and
 * time. For DRIVE a button starts guidance; its end posts DriverNaviFinishEvent.
 */
public class MapRouteFragment extends Fragment implements OnGetRoutePlanResultListener {

    private MapView mapView;
    private BaiduMap baiduMap;
    private TextView tvRouteInfo;
    private View btnNavi;
    private FrameLayout flGuide;

    /**
     * Created in onCreateView with this fragment as its listener and destroyed in onDestroyView,
     * so routePlan can only run while the view exists.
     */
    private RoutePlanSearch routePlanSearch;

    /**
     * Set only by readArgs. While either is null, routePlan shows the input prompt instead of
     * searching.
     */
    private PoiBean startPoi, endPoi;
    /**
     * Read by showResult to drop answers for a mode that is no longer selected. onCreateView also
     * treats a non-null value as the sign that reRoute already supplied the points.
     */
    private NavigationType type;

    /** True while the guide page is shown. */
    private boolean isGuiding = false;

    /**
     * Takes no arguments, so the points and mode must come from arguments set on the fragment
     * afterwards or from reRoute.
     */
    public static MapRouteFragment newInstance() {
        return new MapRouteFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_route, container, false);
        mapView = view.findViewById(R.id.mapView);
        tvRouteInfo = view.findViewById(R.id.tvRouteInfo);
        btnNavi = view.findViewById(R.id.btnNavi);
        flGuide = view.findViewById(R.id.flGuide);

        baiduMap = mapView.getMap();
        // Tapping empty map asks RouteActivity to show its toolbar again; POI taps are ignored.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                ((RouteActivity) getActivity()).showToolbar();
            }

            @Override
            public void onMapPoiClick(MapPoi poi) {
            }
        });
        btnNavi.setOnClickListener(v -> startNavi());

        // Created before the routePlan call below so that the first query has a listener to report
        // to.
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);

        // reRoute may have set the points before the view existed; otherwise they come from the arguments.
        if (type == null) {
            readArgs(getArguments());
        }
        // Runs even when nothing was supplied, so the info text shows the prompt instead of
        // staying blank.
        routePlan();
        return view;
    }

    /**
     * Plans again with new "start", "end" and "type" (the keys of the arguments).
     */
    public void reRoute(Bundle bundle) {
        // The points are stored even before the view exists; onCreateView then sees a non-null
        // type, skips the arguments and plans with these.
        readArgs(bundle);
        // Without a view there is no map or search object yet, so planning waits for onCreateView.
        if (mapView != null) {
            routePlan();
        }
    }

    private void readArgs(Bundle bundle) {
        // A null bundle leaves the previous points and mode unchanged.
        if (bundle != null) {
            startPoi = bundle.getParcelable("start");
            endPoi = bundle.getParcelable("end");
            type = (NavigationType) bundle.getSerializable("type");
        }
    }

    private void routePlan() {
        // Hidden while planning; only showResult shows it again, and only for DRIVE.
        btnNavi.setVisibility(View.GONE);
        if (startPoi == null || endPoi == null || type == null) {
            tvRouteInfo.setText("请输入或选择位置");
            return;
        }
        LatLng start = latLng(startPoi);
        LatLng end = latLng(endPoi);
        // Drops any old route line at once and marks the new points, so no stale line stays up
        // while the query runs.
        showPoints(null);
        moveCamera(start, end);

        tvRouteInfo.setText("路线规划中...");
        PlanNode from = PlanNode.withLocation(start);
        PlanNode to = PlanNode.withLocation(end);
        // At most one search starts. HISTORY falls to default, which leaves the planning text
        // shown with no query.
        switch (type) {
            case DRIVE:
                routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(from).to(to));
                break;
            case BUS:
                // Transit is the only search that takes a city. It uses the cached city, which is
                // the default city until a location fix has stored one.
                routePlanSearch.transitSearch(new TransitRoutePlanOption().from(from).to(to).city(CacheConfig.getCity()));
                break;
            case WALK:
                routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(from).to(to));
                break;
            case BIKE:
                routePlanSearch.bikingSearch(new BikingRoutePlanOption().from(from).to(to));
                break;
            default:
                break;
        }
    }

    /** Centres the map between the two points, zoomed so both fit. */
    private void moveCamera(LatLng start, LatLng end) {
        LatLng center = new LatLng((start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2);
        // Distance is floored at 200 m, so identical points never divide by zero below.
        double distance = Math.max(DistanceUtil.getDistance(start, end), 200);
        // Zoom is log2(4e7 / distance), clamped to 3..18. For example, 10 km gives 4000, log2 ≈
        // 11.97; the 200 m floor gives 200000, log2 ≈ 17.6; 20000 km gives 2, log2 = 1, which
        // clamps to 3.
        float zoom = (float) Math.max(3, Math.min(18, Math.log(4.0e7 / distance) / Math.log(2)));
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(center);
        builder.zoom(zoom);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /** Marks start and end, and draws the route's points when there are any. */
    private void showPoints(List<LatLng> points) {
        // clear removes every overlay, so both markers are redrawn on each call. startPoi and
        // endPoi must be non-null here, which routePlan and showResult check first.
        baiduMap.clear();
        baiduMap.addOverlay(new MarkerOptions().position(latLng(startPoi)).icon(BitmapDescriptorFactory.fromResource(R.drawable.location_icon)));
        baiduMap.addOverlay(new MarkerOptions().position(latLng(endPoi)).icon(BitmapDescriptorFactory.fromResource(R.drawable.location_icon)));
        // A polyline needs at least two points. Fewer points, or the null passed by routePlan,
        // leave only the markers.
        if (points != null && points.size() >= 2) {
            baiduMap.addOverlay(new PolylineOptions().points(points).color(Color.parseColor("#0F8FFE")).width(10));
        }
    }

    private static LatLng latLng(PoiBean poi) {
        return new LatLng(poi.getLatitude(), poi.getLongitude());
    }

    /** Shows a result's first line; one for another mode, or come after the points were cleared, is stale. */
    private void showResult(NavigationType mode, SearchResult result, List<? extends RouteLine<?>> lines) {
        if (type != mode || startPoi == null || endPoi == null) {
            return;
        }
        // The error check comes first, so lines is only read when the search reported no error. A
        // failure keeps the markers, removes any old line and hides the drive button.
        if (result.error != SearchResult.ERRORNO.NO_ERROR || lines.isEmpty()) {
            showPoints(null);
            tvRouteInfo.setText("未找到路线");
            btnNavi.setVisibility(View.GONE);
            return;
        }
        RouteLine<?> line = lines.get(0);
        List<LatLng> points = new ArrayList<>();
        // The way points of all steps are joined in step order into one polyline.
        for (RouteStep step : line.getAllStep()) {
            points.addAll(step.getWayPoints());
        }
        showPoints(points);
        tvRouteInfo.setText(formatDistance(line.getDistance()) + "  约" + formatDuration(line.getDuration()));
        // Only driving has an in-app guidance step, so the button shows for DRIVE alone.
        btnNavi.setVisibility(type == NavigationType.DRIVE ? View.VISIBLE : View.GONE);
    }

    /**
     * Under 1000 m this shows whole metres; otherwise it shows kilometres with one decimal. For
     * example, 999 gives 999米 and 1250 gives 1.25, which prints as 1.3公里.
     */
    private static String formatDistance(int metres) {
        if (metres < 1000) {
            return metres + "米";
        }
        return String.format(Locale.CHINA, "%.1f公里", metres / 1000f);
    }

    /**
     * Rounds to whole minutes with a minimum of 1, so 0–29 s shows 1 minute; 60 minutes or more is
     * split into hours and minutes. For example, 5430 s gives 90.5, which rounds to 91 and shows
     * 1小时31分钟; 3570 s gives 59.5, which rounds to 60 and shows 1小时0分钟.
     */
    private static String formatDuration(int seconds) {
        int minutes = Math.max(1, Math.round(seconds / 60f));
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return (minutes / 60) + "小时" + (minutes % 60) + "分钟";
    }

    /**
     * Each callback tags its result with its own mode, so showResult can discard answers for a
     * mode the user has since left.
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        showResult(NavigationType.DRIVE, result, result.getRouteLines());
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        showResult(NavigationType.BUS, result, result.getRouteLines());
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        showResult(NavigationType.WALK, result, result.getRouteLines());
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {
        showResult(NavigationType.BIKE, result, result.getRouteLines());
    }

    /** Driving navigation: plans the route for the navigation SDK, then shows its guide page. */
    private void startNavi() {
        // Ignores a second tap while a guide is already showing.
        if (isGuiding) {
            return;
        }
        // The navigation SDK plans its own route between the same two points with the default
        // preference; its progress arrives as messages on naviHandler.
        BaiduNaviManagerFactory.getRoutePlanManager().routePlanToNavi(Arrays.asList(node(startPoi), node(endPoi)),
                IBNRoutePlanManager.RoutePlanPreference.ROUTE_PLAN_PREFERENCE_DEFAULT, null, naviHandler);
    }

    /**
     * PoiBean coordinates are already BD09LL, so they are passed unchanged with that type.
     */
    private static BNRoutePlanNode node(PoiBean poi) {
        return new BNRoutePlanNode.Builder()
                .latitude(poi.getLatitude())
                .longitude(poi.getLongitude())
                .name(poi.getName())
                .coordinateType(BNRoutePlanNode.CoordinateType.BD09LL)
                .build();
    }

    /**
     * Bound to the main looper because it updates views. Only the start and success messages are
     * handled; any other message, including a failed plan, leaves the text as it was.
     */
    private final Handler naviHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == IBNRoutePlanManager.MSG_NAVI_ROUTE_PLAN_START) {
                tvRouteInfo.setText("导航路线规划中...");
            } else if (msg.what == IBNRoutePlanManager.MSG_NAVI_ROUTE_PLAN_SUCCESS) {
                startGuide();
            }
        }
    };

    private void startGuide() {
        // A plan that ends after the activity is gone shows nothing.
        if (!(getActivity() instanceof RouteActivity) || isGuiding) {
            return;
        }
        RouteActivity activity = (RouteActivity) getActivity();
        // The guide manager builds the guide view for this activity; its end callback is the only
        // path to stopGuide.
        View guideView = BaiduNaviManagerFactory.getRouteGuideManager().onCreate(activity, new IBNRouteGuideManager.OnNavigationListener() {
            @Override
            public void onNaviGuideEnd() {
                stopGuide();
            }
        });
        // Set before the view is added, so a repeated success message returns early and
        // onDestroyView knows to destroy the guide.
        isGuiding = true;
        // Removes any earlier guide view so that only one fills the container.
        flGuide.removeAllViews();
        flGuide.addView(guideView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        flGuide.setVisibility(View.VISIBLE);
        // Marks the guide as showing in RouteActivity and hides its top bar; stopGuide undoes
        // both.
        activity.isGuideFragment = true;
        activity.hideTopWhenNavi();
    }

    private void stopGuide() {
        // Cleared first so that onDestroyView does not destroy a guide that has already ended.
        isGuiding = false;
        flGuide.removeAllViews();
        flGuide.setVisibility(View.GONE);
        RouteActivity activity = (RouteActivity) getActivity();
        activity.isGuideFragment = false;
        activity.showTopWhenStopNavi();
        // RouteActivity drops this fragment and plans again.
        EventBus.getDefault().post(new DriverNaviFinishEvent());
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView is not lifecycle-aware, so each fragment step is forwarded by hand: resume after
        // super here, pause before super below.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The guide manager is destroyed only while a guide is showing.
        if (isGuiding) {
            BaiduNaviManagerFactory.getRouteGuideManager().onDestroy(false);
        }
        // Stops search callbacks before the map they would draw on is destroyed.
        routePlanSearch.destroy();
        mapView.onDestroy();
        super.onDestroyView();
    }
}
