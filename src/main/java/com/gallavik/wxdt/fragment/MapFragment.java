/*
 * Shows a Baidu map in satellite mode with zoom, map-type, location and search controls, plus four
 * buttons that open list screens. Location comes from a single-fix LocationClient, built in
 * initLocation only once GPS is on and permission is granted. Its callback, showLocation, writes
 * the fix into MyApplication.MY_LOCATION and CacheConfig, draws the location dot, centers the
 * camera on the first fix and stops the client. Controls that need location go through
 * getLocation, which sends the user to GPS settings or to the permission request and stores the
 * caller's listener so onActivityResult can resume the flow. Zooming past 17 is pulled back to 15
 * with a VIP dialog when paid features are required and not unlocked. The map view's lifecycle
 * calls are forwarded from the fragment's.
 */
package com.gallavik.wxdt.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.LogUtils;
import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.constants.FeatureEnum;
import com.gallavik.wllj.util.SharePreferenceUtils;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.activity.HomeTownActivity;
import com.gallavik.wxdt.activity.SearchActivity;
import com.gallavik.wxdt.activity.StreetViewListActivity;
import com.gallavik.wxdt.activity.VRListActivity;
import com.gallavik.wxdt.base.BaseFragment;
import com.gallavik.wxdt.base.MyApplication;
import com.gallavik.wxdt.databinding.FragmentMapBinding;
import com.gallavik.wxdt.dialog.DialogTextViewBuilder;
import com.gallavik.wxdt.dialog.VipDialog;
import com.gallavik.wxdt.interacter.CacheConfig;
import com.gallavik.wxdt.util.AppPhoneUtil;
import com.gallavik.wxdt.util.Constant;
import com.gallavik.wxdt.util.LoginJudge;
import com.gallavik.wxdt.util.PermissionUtil;
import com.yingyongduoduo.ad.config.AppConfig;
import com.yingyongduoduo.ad.utils.MapUtil;

import java.util.Objects;

public class MapFragment extends BaseFragment<FragmentMapBinding> implements View.OnClickListener {
    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    /**
     * Request code for the GPS settings screen; onActivityResult uses it to resume the permission
     * flow with the saved listener.
     */
    private final int REQUEST_GAP_CODE = 2002;
    /**
     * While true, the next valid fix moves the camera. It is set back to true by the location
     * button.
     */
    private boolean isFirstLocation = true;
    /**
     * Set once a valid fix has been received. The deep-customization branch of
     * requestLocationPermission treats it as proof that permission exists.
     */
    private boolean isGetLocation;
    /**
     * Cleared by any location callback, even a null one. While it is true,
     * requestLocationPermission always uses the normal system permission request.
     */
    private boolean isFirstRequestLocation = true;
    /**
     * Caller's callback, kept so the flow can continue after the GPS settings screen returns.
     */
    private PermissionUtil.OnGrantedListener listener;

    @Override
    protected void initData() {
        super.initData();
        // The map number label's visibility comes from AppConfig and its text from MapUtil.
        viewBinding.tvMapNo.setVisibility(AppConfig.isShowMapNO() ? View.VISIBLE : View.GONE);
        viewBinding.tvMapNo.setText(MapUtil.getMapNo(context));
        viewBinding.ivZoomIn.setOnClickListener(this);
        viewBinding.ivZoomOut.setOnClickListener(this);
        viewBinding.btnLocation.setOnClickListener(this);
        viewBinding.searchCard.setOnClickListener(this);
        viewBinding.ivMapType.setOnClickListener(this);
        viewBinding.bottomButton1.setOnClickListener(this);
        viewBinding.bottomButton2.setOnClickListener(this);
        viewBinding.bottomButton3.setOnClickListener(this);
        viewBinding.bottomButton4.setOnClickListener(this);
    }


    @Override
    protected void initViewObservable() {
        //获取地图控件引用
        mBaiduMap = viewBinding.map.getMap();
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //设置室内地图为可用状态
        mBaiduMap.setIndoorEnable(true);
        //设置卫星地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        //设置地图指南针不显示
        mBaiduMap.getUiSettings().setCompassEnabled(false);
        //设置地图监听
        mBaiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);
        hideLogo();
        // Location starts automatically only when GPS is on and every location permission is
        // already granted; otherwise it waits for a control that calls getLocation.
        if (AppPhoneUtil.isOpenGPS(context) && PermissionUtil.isAllAccredit(context, PermissionUtil.locationPermission)) {//GPS已经打开
            initLocation();
        }
    }

    private void hideLogo() {
        //百度地图自带的缩放控件
        View child = viewBinding.map.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        viewBinding.map.showZoomControls(false);
    }

    //--------------------------------------------百度地图------------------------------------------
    private void initLocation() {
        // Returns when a client already exists, so the several callers (startup, permission
        // consent, settings return) never build a second one.
        if (mLocClient != null) return;
        try {
            mLocClient = new LocationClient(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式，默认高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置返回经纬度坐标类型，默认gcj02
        option.setCoorType("bd09ll");
        // 可选，设置是否使用gps，默认false
        option.setOpenGps(true);
        // 可选，设置发起定位请求的间隔，int类型，单位ms如果设置为0，则代表单次定位，即仅定位一次，默认为0
        option.setScanSpan(0);
        //可选，是否需要海拔信息
        option.setIsNeedAltitude(true);
        //可选，是否需要地址信息，默认为不需要，即参数为false
        option.setIsNeedAddress(true);
        //可选，设置是否在GPS有效时输出GPS结果
        option.setLocationNotify(true);
        // Together with a scan span of 0, this asks for a single fix. showLocation also stops the
        // client after a valid fix.
        option.setOnceLocation(true);
        //可选，设置是否需要设备方向结果，默认为false
        option.setNeedDeviceDirect(true);
        mLocClient.setLocOption(option);
        // Registers the listener and starts the client; startLocation is also how the location
        // button restarts it later.
        startLocation();
    }

    private void startLocation() {
        if (mLocClient != null) {
            // Registration here is paired with unregistration in stopLocation, so each restart
            // attaches the listener again.
            mLocClient.registerLocationListener(locationListener);
            mLocClient.start();//开始定位
        }
    }

    private void stopLocation() {
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(locationListener);
            mLocClient.stop();//停止定位
        }
    }

    //地图监听事件
    BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            // Turns the compass image against the map rotation; for example, a rotation of 30
            // gives 330.
            viewBinding.imageCompass.setRotation(360 - mapStatus.rotate);
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            LogUtils.e("map.zoom = " + mapStatus.zoom);
            // Checked only when a gesture or animation finishes. Above zoom 17, if payment is
            // required and MAP_VR cannot be used, the map animates back to 15 and the VIP flow
            // runs. A NumberFormatException from those checks is printed and the zoom is left as
            // it is.
            if (mapStatus.zoom > 17) {
                try {
                    if (CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(15f));
                        vipZoomPay();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

        /**
         * 定位请求回调函数
         * @param location 定位结果
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            LogUtils.e("MapFragment", "" + location.getAddress().address);
            showLocation(location);
        }

    };

    private void showLocation(BDLocation location) {
        // Cleared before the null check, so even an empty callback counts as the first request
        // being done.
        isFirstRequestLocation = false;
        if (location == null) {
            return;
        }
        // A latitude or longitude of 0 or Double.MIN_VALUE counts as no fix. The method shows a
        // toast and returns before stopLocation, so the client is not stopped on this path.
        if (location.getLatitude() == 0 || location.getLongitude() == 0 || location.getLatitude() == Double
                .MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
            Toast.makeText(rootView.getContext(), "无法获取到位置信息，请检查网络或定位是否打开", Toast.LENGTH_SHORT).show();
            return;
        }
        // Writes into the app-wide location object. City is overwritten only when the fix has one,
        // so an earlier city survives a fix without it.
        MyApplication.MY_LOCATION.setLongitude(location.getLongitude());
        MyApplication.MY_LOCATION.setLatitude(location.getLatitude());
        MyApplication.MY_LOCATION.setName("我的位置");
        MyApplication.MY_LOCATION.setAddress(location.getAddrStr());
        if (!TextUtils.isEmpty(location.getCity())) {
            MyApplication.MY_LOCATION.setCity(location.getCity());
        }
        MyApplication.MY_LOCATION.setAltitude(location.getAltitude());
        // The city code keeps the first four characters of the district code; a fix without one
        // gives an empty code.
        String adCode = location.getAdCode() == null ? "" : location.getAdCode().substring(0, Math.min(4, location.getAdCode().length()));
        MyApplication.MY_LOCATION.setAdcode(Objects.requireNonNull(adCode));

        if (!TextUtils.isEmpty(location.getCity())) {
            CacheConfig.setCity(location.getCity());
        }
        // CacheConfig gets the same truncated code as MY_LOCATION; for example, 330106 becomes
        // 3301 in both.
        CacheConfig.setCityCode(adCode);
        CacheConfig.setLatitude(location.getLatitude());
        CacheConfig.setLongitude(location.getLongitude());


        // Clears existing overlays before the new location data is set.
        mBaiduMap.clear();
        MyLocationData locData = new MyLocationData.Builder()
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .accuracy(location.getRadius())
                .build();
        mBaiduMap.setMyLocationData(locData);
        // Only the first fix after startup, or after a location-button press, moves the camera.
        if (isFirstLocation) {
            moveToLocation();
            isFirstLocation = false;
        }
        isGetLocation = true;
        // Persists that a location has been obtained.
        SharePreferenceUtils.put(Constant.IS_GET_LOCATION_PERMISSION, true);
        // Stops after one valid fix; the location button starts it again.
        stopLocation();
    }

    /**
     * 将地图移动到当前位置
     */
    private void moveToLocation() {
        // A stored latitude of 0 means no fix yet, so the camera is not moved.
        if (MyApplication.MY_LOCATION == null || MyApplication.MY_LOCATION.getLatitude() == 0) {
            return;
        }
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(MyApplication.MY_LOCATION.getLatitude(),
                MyApplication.MY_LOCATION.getLongitude()));
        // Zoom 15 matches the level the zoom limit pulls back to.
        builder.zoom(15.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * 地图缩放超出限制，视为vip功能
     */
    private void vipZoomPay() {
        // The VIP dialog of type 1 is shown from the callback passed to LoginJudge.judge.
        LoginJudge.judge(context, () -> new VipDialog(context, 1).show());
    }

    //--------------------------------------------百度地图------------------------------------------


    private void setMapType(int type) {
        //设置地图类型
        mBaiduMap.setMapType(type);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bottomButton1:
                StreetViewListActivity.startMe(getActivity(), 1);
                break;
            case R.id.bottomButton2:
                VRListActivity.startMe(getActivity());
                break;
            case R.id.bottomButton3:
                startActivity(new Intent(context, HomeTownActivity.class));
                break;
            case R.id.bottomButton4:
                StreetViewListActivity.startMe(getActivity(), 2);
                break;
            // Setting isFirstLocation before restarting makes the new fix recenter the camera.
            case R.id.btn_location://没有定位权限时弹出授权对话框
                getLocation(new PermissionUtil.OnGrantedListenerRealize() {
                    @Override
                    public void onConsent() {
                        isFirstLocation = true;
                        startLocation();
                    }
                });
                break;
            case R.id.ivMapType:
                // Toggles between satellite and normal; any other current type switches to
                // satellite.
                setMapType(mBaiduMap.getMapType() == BaiduMap.MAP_TYPE_SATELLITE ?
                        BaiduMap.MAP_TYPE_NORMAL : BaiduMap.MAP_TYPE_SATELLITE);
                break;
            case R.id.ivZoomIn:
                zoomIn();
                break;
            case R.id.ivZoomOut:
                zoomOut();
                break;
            case R.id.searchCard:
                // Search opens only after the GPS and permission flow reports consent.
                getLocation(new PermissionUtil.OnGrantedListenerRealize() {
                    @Override
                    public void onConsent() {
                        startActivity(new Intent(getActivity(), SearchActivity.class));
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 放大
     */
    private void zoomIn() {
        // Zooms in one step only while the current zoom is below the map's maximum; zoomOut checks
        // the minimum the same way.
        if (mBaiduMap.getMaxZoomLevel() > mBaiduMap.getMapStatus().zoom) { //限制地图放大
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
        }
    }

    /**
     * 缩小
     */
    private void zoomOut() {
        if (mBaiduMap.getMinZoomLevel() < mBaiduMap.getMapStatus().zoom) { //限制地图缩小
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }


    //-----------------------------------判断手机是否打开GPS，已经GPS权限----------------------------------

    /**
     * 请求GPS权限
     */
    private void getLocation(PermissionUtil.OnGrantedListener listener) {
        // Saved so onActivityResult can continue the flow after the GPS settings screen.
        this.listener = listener;
        // On API 23 and above with GPS off, a dialog offers the settings screen and the method
        // returns without requesting permission. Below API 23 it goes straight to the permission
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !AppPhoneUtil.isOpenGPS(context)) {//6.0以上手机，请求定位权限时判断GPS是否有打开，否则弹出提示框提示打开GPS

            new DialogTextViewBuilder.Builder(context, "提示",
                    "您的GPS未打开，某些功能不能使用，请打开GPS", "打开").twoButton("取消").listener(new DialogTextViewBuilder.DialogOnClickListener() {
                        @Override
                        public void oneClick() {
                            startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_GAP_CODE);
                        }

                        @Override
                        public void twoClick() {
                        }
                    }).build(false);
            return;
        }
        requestLocationPermission(listener);
    }

    private void requestLocationPermission(PermissionUtil.OnGrantedListener listener) { //申请定位权限
        // On deep-customization systems after a first location callback, the decision comes from
        // isGetLocation instead of a system prompt. Without a past fix the caller gets onReject,
        // and a dialog offers the settings page with request code 9001.
        if (PermissionUtil.isDeepCustomizationSystem() && !isFirstRequestLocation) {//处理一些手机没有弹出定位权限对话框的问题
            if (isGetLocation) {//有定位权限
                listener.onConsent();
                return;
            }
            listener.onReject();
            new DialogTextViewBuilder.Builder(context,
                    "权限手动设置", "请在权限设置中授予\"定位权限\"，否则该功能无法使用", "去设置").twoButton("取消")
                    .listener(new DialogTextViewBuilder.ListenerRealize() {
                        @Override
                        public void oneClick() {
                            PermissionUtil.goFragmentIntentSetting(MapFragment.this, 9001);
                        }
                    }).build(false);

        } else {//正常手机
            // Normal path: a system permission request. On consent, initLocation runs before the
            // caller's onConsent, so a client exists when the caller acts.
            PermissionUtil.requestFragmentPermission(MapFragment.this, PermissionUtil.locationPermissionDescribe,
                    PermissionUtil.locationPermission, new PermissionUtil.OnGrantedListener() {
                        @Override
                        public void onConsent() {
                            initLocation();
                            listener.onConsent();
                        }

                        @Override
                        public void onReject() {
                            listener.onReject();
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from GPS settings resumes with the saved listener, but only if GPS is now on.
        if (requestCode == REQUEST_GAP_CODE) {//打开GPS返回
            if (AppPhoneUtil.isOpenGPS(context)) {
                requestLocationPermission(listener);
            }
        } else if (requestCode == 9001) { //去设置页面授权返回
            // Returning from app settings only starts location when permission is granted; the
            // saved listener is not called on this path.
            if (PermissionUtil.isAllAccredit(context, PermissionUtil.locationPermission)) {
                initLocation();
            }
        }
    }
    //-----------------------------------判断手机是否打开GPS，已经GPS权限----------------------------------

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view keeps its own state in the same bundle.
        viewBinding.map.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        // Map view resume and pause are forwarded before the fragment's own super calls.
        viewBinding.map.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        viewBinding.map.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stops the client, turns off the location layer and destroys the map view before the
        // fragment's view is torn down.
        if (mLocClient != null) mLocClient.stop(); //退出时销毁定位
        mBaiduMap.setMyLocationEnabled(false); //关闭定位图层
        viewBinding.map.onDestroy();
        super.onDestroyView();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_map;
    }
}
