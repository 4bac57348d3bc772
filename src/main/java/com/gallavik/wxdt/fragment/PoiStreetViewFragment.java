/*
 * Shows one point of interest on a satellite map, with a marker, its name and address, and a
 * thumbnail of the nearest street panorama. newInstance packs the PoiBean and a world-search flag
 * into the arguments. initBundle reads them along with the coordinates, initData binds the map and
 * the click handlers, and initViewObservable centres the camera and starts the panorama lookup.
 * The lookup runs on a network thread and returns its result as a PanoramaEvent on the EventBus;
 * the main-thread subscriber then turns it into a Glide image load. The map view's lifecycle calls
 * are forwarded from the fragment's own, and zooming past 17 or opening the panorama can be
 * diverted to a VIP dialog depending on CacheUtils.isPay.
 */
package com.gallavik.wxdt.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.gallavik.wllj.AppExecutors;
import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.util.PublicUtil;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.activity.BaiduStreetActivity;
import com.gallavik.wxdt.activity.RouteActivity;
import com.gallavik.wxdt.base.BaseFragment;
import com.gallavik.wxdt.base.MyApplication;
import com.gallavik.wxdt.databinding.FragmentPoiStreetViewBinding;
import com.gallavik.wxdt.dialog.DialogNaviSelect;
import com.gallavik.wxdt.dialog.DialogTextViewBuilder;
import com.gallavik.wxdt.dialog.VipDialog;
import com.gallavik.wxdt.event.PanoramaEvent;
import com.gallavik.wxdt.listener.MyOrientationListener;
import com.gallavik.wxdt.map.model.PoiBean;
import com.gallavik.wxdt.util.Constant;
import com.gallavik.wxdt.util.GlideRoundTransform;
import com.gallavik.wxdt.util.LoginJudge;
import com.yingyongduoduo.ad.config.AppConfig;
import com.yingyongduoduo.ad.utils.MapUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PoiStreetViewFragment extends BaseFragment<FragmentPoiStreetViewBinding>
        implements MyOrientationListener.OnOrientationListener, View.OnClickListener {

    /**
     * Copied from poiBean in initBundle. They stay 0.0 when no PoiBean was passed, and are used
     * for both the panorama query and the thumbnail URL.
     */
    private double mLat;
    private double mLng;
    private PoiBean poiBean;
    private MyOrientationListener myOrientationListener;
    /**
     * Cleared after the first moveMapCamera, so only the first camera move sets a zoom level.
     * isShowMarker likewise limits the marker overlay to a single add.
     */
    private boolean isFirstLoc = true;
    private boolean isRequest = false;
    private boolean isShowMarker = false;
    /**
     * Latest reading from MyOrientationListener, truncated to an int; it stays -1 until the first
     * callback.
     */
    private int mXDirection = -1;
    private BaiduMap mBaiduMap;
    private boolean isSearchWorld;

    /**
     * The POI and the flag travel in the arguments Bundle, so they are still there when the
     * fragment is re-created. The keys must match the ones read in initBundle.
     */
    public static PoiStreetViewFragment newInstance(@NonNull PoiBean poiBean, boolean isSearchWorld) {
        PoiStreetViewFragment fragment = new PoiStreetViewFragment();
        Bundle args = new Bundle();
        args.putParcelable("poiBean", poiBean);
        args.putBoolean("isSearchWorld", isSearchWorld);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Initialises the panorama manager with the application context before the base onCreate
        // runs. The callback ignores the init state it receives.
        new BMapManager(getContext().getApplicationContext()).init(state -> {
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards to the map view so that its state is saved in the same Bundle as the
        // fragment's.
        viewBinding.map.onSaveInstanceState(outState);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (getArguments() != null) {
            poiBean = getArguments().getParcelable("poiBean");
            isSearchWorld = getArguments().getBoolean("isSearchWorld", false);
        }
        // The panorama card is hidden for world searches and shown otherwise.
        viewBinding.panoramaInclude.setVisibility(isSearchWorld ? View.GONE : View.VISIBLE);
        if (poiBean != null) {
            mLat = poiBean.getLatitude();
            mLng = poiBean.getLongitude();
            // A zero latitude or longitude is treated as missing location data. The user is told,
            // but setup carries on with those values.
            if (mLat == 0.0 || mLng == 0.0) {
                new DialogTextViewBuilder.Builder(context, "提示", "抱歉，没有查到该位置的地理信息", "确定")
                        .build(false);
            }
        }
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        viewBinding.tvMapBaiduNo.setVisibility(AppConfig.isShowMapNO() ? View.VISIBLE : View.GONE);
        viewBinding.tvMapBaiduNo.setText(MapUtil.getMapNo(context));
        mBaiduMap = viewBinding.map.getMap();
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.btnLocation.setOnClickListener(this);
        viewBinding.navi.setOnClickListener(this);
        viewBinding.ivMapType.setOnClickListener(this);
        viewBinding.ivZoomIn.setOnClickListener(this);
        viewBinding.ivZoomOut.setOnClickListener(this);
        viewBinding.panoramaInclude.setOnClickListener(this);
    }

    /**
     * Only creates the orientation listener. Starting and stopping it happen in onResume and
     * onPause, which rely on the instance made here.
     */
    public void initLocationSdk() {
        myOrientationListener = new MyOrientationListener(getActivity());
        myOrientationListener.setOnOrientationListener(this);

        viewBinding.map.showZoomControls(false);
        viewBinding.map.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        hideLogo();
        mBaiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);
        moveMapCamera(poiBean);
    }

    private void vipPay(int vipType) {
        LoginJudge.judge(context, () -> {
            new VipDialog(context, vipType).show();
        });
    }

    @Override
    protected void initViewObservable() {
        if (poiBean != null) {
            viewBinding.title.setText(poiBean.getName());
            viewBinding.tvStreetAddress.setText(poiBean.getAddress());
            viewBinding.tvStreetAddress.setVisibility(TextUtils.isEmpty(poiBean.getAddress()) ? View.GONE : View.VISIBLE);
        }
        // Camera and panorama setup both read poiBean and the coordinates that initBundle has
        // already filled.
        initLocationSdk();
        requestPanorama();
    }

    /**
     * Queries the panorama service off the main thread and returns the outcome through a
     * PanoramaEvent instead of touching views. The query takes longitude before latitude. If the
     * query throws, an event with success set and an empty id is still posted, so addInfoWindow
     * loads the thumbnail URL without a panoid.
     */
    private void requestPanorama() {
        AppExecutors.runNetworkIO(() -> {
            try {
                LogUtils.e("mLnt = " + mLng + ", mLat = " + mLat);
                BaiduPanoData baiduPanoData = PanoramaRequest.getInstance(getContext())
                        .getPanoramaInfoByLatLon(mLng, mLat);
                if (baiduPanoData.hasStreetPano()) {
                    LogUtils.e("有街景 = " + baiduPanoData.toString());
                } else {
                    LogUtils.e("无街景");
                }
                PanoramaEvent event = new PanoramaEvent();
                event.success = baiduPanoData.hasStreetPano();
                event.result = baiduPanoData.getPid();
                EventBus.getDefault().post(event);
            } catch (Exception e) {
                e.printStackTrace();
                PanoramaEvent event = new PanoramaEvent();
                event.success = true;
                event.result = "";
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Always recentres on the given location, but only the first call sets the zoom: 8 for a world
     * POI and 15 otherwise. For example, the first call for a local POI animates to zoom 15 and
     * adds the marker. A later tap on the location button keeps the user's current zoom and only
     * moves the centre.
     */
    public void moveMapCamera(PoiBean location) {
        if (location != null) {
            MapStatus.Builder builder = new MapStatus.Builder();
            LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
            builder.target(point);
            if (isFirstLoc) {
                if (location.isWorld()) {
                    builder.zoom(8f);
                } else {
                    builder.zoom(15f);
                }

                isFirstLoc = false;

            }
            if (!isShowMarker) {
                isShowMarker = true;
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.location_icon);
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(bitmapDescriptor);
                mBaiduMap.addOverlay(markerOptions);
            }
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void panoramaEvent(PanoramaEvent event) {
        addInfoWindow(event);
    }

    /**
     * Fills the format string from Constant with, in order, the API key from manifest metadata,
     * the longitude, the latitude, the mcode from metadata and the package name. A non-empty
     * panorama id is appended as panoid. An event with success false leaves the image untouched.
     * Glide shows panorama_icon while loading and on error, and rounds the corners with a radius
     * of 10.
     */
    private void addInfoWindow(PanoramaEvent event) {
        if (event.success) {
            String formatUrl = String.format(Constant.BAIDU_STREET_thumbnail_URL,
                    PublicUtil.metadata(getContext(), "com.baidu.lbsapi.API_KEY"), mLng, mLat, PublicUtil.metadata(getContext(), "baidu_mcode"), MyApplication.getContext().getPackageName());
            if (!TextUtils.isEmpty(event.result)) {
                formatUrl += "&panoid=" + event.result;
            }
            LogUtils.e("panoid = " + event.result);
            Glide.with(viewBinding.ivStreetView)
                    .load(formatUrl)
                    .placeholder(R.drawable.panorama_icon)
                    .error(R.drawable.panorama_icon)
                    .transform(new GlideRoundTransform(context, 10))
                    .into(viewBinding.ivStreetView);
        }
    }

    @Override
    public void onOrientationChanged(float x) {
        mXDirection = (int) x;
    }

    /**
     * hideLogo is repeated on every resume as well as in initLocationSdk. Orientation updates run
     * only while the fragment is resumed.
     */
    @Override
    public void onResume() {
        viewBinding.map.onResume();
        hideLogo();
        myOrientationListener.start();
        super.onResume();
    }

    @Override
    public void onPause() {
        viewBinding.map.onPause();
        myOrientationListener.stop();
        super.onPause();
    }

    public void requestLoc() {
        isRequest = true;
        if (poiBean != null) {
            moveMapCamera(poiBean);
        }
    }

    private void hideLogo() {
        View child = viewBinding.map.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            // INVISIBLE keeps the hidden child's layout space. Only the child at
            // index 1 is touched, and only when it is an ImageView or ZoomControls.
            child.setVisibility(View.INVISIBLE);
        }
        viewBinding.map.showZoomControls(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                requireActivity().finish();
                break;
            case R.id.btn_location:
                requestLoc();
                break;
            case R.id.ivMapType:
                // Each tap lowers the map type value by one. A result of zero or below wraps back
                // to satellite, which is the type set in initLocationSdk.
                int mapType = mBaiduMap.getMapType();
                mapType = mapType - 1;
                if (mapType <= 0) {
                    mapType = BaiduMap.MAP_TYPE_SATELLITE;
                }
                mBaiduMap.setMapType(mapType);
                break;
            case R.id.ivZoomIn:
                zoomIn();
                break;
            case R.id.ivZoomOut:
                zoomOut();
                break;
            case R.id.navi: {
                // World POIs get a dialog to choose a navigation app; other POIs open
                // RouteActivity with a route from the user's location to this POI.
                if (poiBean.isWorld()) {
                    new DialogNaviSelect(getActivity()).setPoiBean(poiBean).show();
                } else {
                    RouteActivity.startIntent(context, MyApplication.MY_LOCATION, poiBean, null, false);
                }
            }
            break;
            case R.id.panoramaInclude:
                // When CacheUtils.isPay is true, the panorama is behind a login check and VIP
                // dialog type 0. Otherwise BaiduStreetActivity opens at this point's coordinates.
                if (CacheUtils.isPay()) {
                    vipPay(0);
                } else {
                    BaiduStreetActivity.startMe(getContext(), mLat, mLng);
                }
                break;
        }
    }

    /**
     * Zoom steps are skipped at the map's limits, so a tap at the maximum or minimum level does
     * nothing.
     */
    public void zoomIn() {
        if (mBaiduMap.getMaxZoomLevel() > mBaiduMap.getMapStatus().zoom) {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
        }
    }

    public void zoomOut() {
        if (mBaiduMap.getMinZoomLevel() < mBaiduMap.getMapStatus().zoom) {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }

    BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus status, int reason) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus status) {

        }

        @Override
        public void onMapStatusChange(MapStatus status) {
        }

        // Only the end of a gesture or animation is checked. Past zoom 17, when CacheUtils.isPay
        // is true, the camera is animated back to 15 and VIP dialog type 1 is shown. For example,
        // pinching to 18 leaves the user at 15. That return animation finishes at 15, so it does
        // not trigger the check again.
        @Override
        public void onMapStatusChangeFinish(MapStatus status) {
            LogUtils.e("map.zoom = " + status.zoom);
            if (status.zoom > 17f) {
                try {
                    if (CacheUtils.isPay()) {
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(15f));
                        vipPay(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (viewBinding.map != null) {
            viewBinding.map.onDestroy();
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_poi_street_view;
    }
}
