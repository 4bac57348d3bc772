/*
 * Hosts a web 3D map page inside an AgentWeb view and links it to native location lookup and
 * street-view screens. The page calls the nativeinject bridge to report its zoom level, to ask for
 * the current location, or to open a panorama. The bridge answers either by sending JavaScript
 * back through handleWebViewJs or by showing a 1500 ms progress dialog and then starting a
 * street-view activity or a VIP dialog, depending on CacheUtils.isPay(). Location follows the path
 * getLocation, then the GPS check, the permission request, initLocation, the listener and
 * showLocation. showLocation stores the fix in MyApplication.MY_LOCATION and CacheConfig and
 * pushes it to the page. currentLevel is written by the bridge and read by the panorama and zoom
 * checks.
 */
package com.gallavik.wxdt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.gallavik.wllj.AppExecutors;
import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.util.SharePreferenceUtils;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.activity.BaiduStreetActivity;
import com.gallavik.wxdt.activity.GoogleStreetActivity;
import com.gallavik.wxdt.activity.HomeTownActivity;
import com.gallavik.wxdt.activity.SearchActivity;
import com.gallavik.wxdt.activity.StreetViewListActivity;
import com.gallavik.wxdt.activity.VRListActivity;
import com.gallavik.wxdt.base.BaseFragment;
import com.gallavik.wxdt.base.MyApplication;
import com.gallavik.wxdt.databinding.FragmentHomeBinding;
import com.gallavik.wxdt.dialog.DialogTextViewBuilder;
import com.gallavik.wxdt.dialog.VipDialog;
import com.gallavik.wxdt.interacter.CacheConfig;
import com.gallavik.wxdt.util.AppPhoneUtil;
import com.gallavik.wxdt.util.Constant;
import com.gallavik.wxdt.util.LoginJudge;
import com.gallavik.wxdt.util.PermissionUtil;
import com.gallavik.wxdt.util.rxjava.ToastUtils;
import com.yingyongduoduo.ad.config.AppConfig;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements View.OnClickListener {

    private LocationClient mLocClient;
    /**
     * Request code for the system location-settings screen, matched again in onActivityResult.
     */
    private final int REQUEST_GAP_CODE = 2002;
    /**
     * Kept so that onActivityResult can resume the permission request with the same callback after
     * the user returns from the GPS settings screen.
     */
    private PermissionUtil.OnGrantedListener listener;
    /**
     * Last zoom level the page reported through the bridge. It starts at 0, so every level check
     * that expects a level of 11 or less passes until the page first reports one.
     */
    private int currentLevel;
    private AgentWeb mAgentWeb;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_home;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // Initialises the panorama SDK before super.onCreate. Any exception is caught and
            // printed, so the fragment is still created, and the init callback ignores the state
            // it receives.
            new BMapManager(requireContext()).init(state -> {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
    }

    private PanoramaRequest panoramaRequest;

    @Override
    protected void initViewObservable() {
        // requestPanorama depends on this instance. The bridge object is registered later in this
        // method, so the page cannot call into it before this is set.
        panoramaRequest = PanoramaRequest.getInstance(getContext());

        LinearLayout linearLayout = rootView.findViewById(R.id.web_layout);
        // Builds the web view inside web_layout, filling it, and loads the map page from
        // Constant.getMars3dUrl().
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                        System.out.println("---------onConsoleMessage:" + consoleMessage.message());
                        return super.onConsoleMessage(consoleMessage);
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                        WebView webView = agentWeb.getWebCreator().getWebView();
                        IAgentWebSettings webSettings = super.toSetting(webView);
                        WebSettings settings = webSettings.getWebSettings();

                        settings.setJavaScriptEnabled(true);
                        settings.setDomStorageEnabled(true);
                        settings.setLoadsImagesAutomatically(true);
                        settings.setBlockNetworkImage(false);
                        settings.setUseWideViewPort(true);
                        settings.setLoadWithOverviewMode(true);
                        // Serves cached copies whenever they exist, even stale ones, and only goes
                        // to the network on a miss.
                        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(Constant.getMars3dUrl());
        // Exposes AndroidJS to page scripts as window.nativeinject. The page calls gotoStreetView,
        // clickCurrent and currentLevel on it.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("nativeinject", new AndroidJS());
        // Consumes any ACTION_DOWN that comes less than 300 ms after the previous one, so quick
        // double taps never reach the map page. For example, downs at 1000 and 1250 ms give a
        // delta of 250 and the second is swallowed. lastDownTime is updated even on swallowed
        // taps, so a third down at 1500 ms is swallowed too. The first tap always passes, because
        // lastDownTime starts at 0.
        mAgentWeb.getWebCreator().getWebView().setOnTouchListener(new View.OnTouchListener() {
            private long lastDownTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    long nowDownTime = System.currentTimeMillis();
                    long deltaTime = nowDownTime - lastDownTime;
                    lastDownTime = nowDownTime;
                    if (deltaTime < 300) {
                        System.out.println("------ontouch intercept");
                        return true;
                    }
                }
                return false;
            }
        });

        viewBinding.tvStreetView.setOnClickListener(this);
        viewBinding.searchCard.setOnClickListener(this);
        viewBinding.bottomButton1.setOnClickListener(this);
        viewBinding.bottomButton2.setOnClickListener(this);
        viewBinding.bottomButton3.setOnClickListener(this);
        viewBinding.bottomButton4.setOnClickListener(this);

        getLocation(new PermissionUtil.OnGrantedListenerRealize());
    }


    /**
     * Builds the dialog and delayed callback on the UI thread, because the bridge calls this from
     * its own thread. The 1500 ms delay keeps the progress dialog up before the result is acted
     * on. The panorama lookup is a network call, so it runs first, on the bridge's thread.
     */
    private void requestPanorama(double latitude, double longitude) {
        // Blocks the bridge thread until the lookup returns. The result is then captured by the UI
        // lambda below.
        BaiduPanoData panoInfo = panoramaRequest.getPanoramaInfoByLatLon(longitude, latitude);
        requireActivity().runOnUiThread(() -> {
            showProgress("提示", "街景加载中..", false);
            LatLng latLng = new LatLng(latitude, longitude);
            CoordinateConverter converter = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
                    .coord(latLng);
            System.out.println("---------hasStreetPano:" + panoInfo.hasStreetPano());
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                hideProgress();
                // A panorama found while the pay flag is set opens the VIP dialog of type 0
                // instead of the street view.
                if (panoInfo.hasStreetPano()) {
                    if (com.gallavik.wllj.CacheUtils.isPay()) {
                        vipPay(0);
                    } else {
                        BaiduStreetActivity.startMe(getActivity(), latitude, longitude);
                    }
                } else {
                    ToastUtils.show("该地点无街景");
                    // With no panorama at a zoom of 11 or less, the camera flies to the point
                    // instead. For example, 39.9/116.4 sends
                    // flyToPositionNotOpenPano('{"latitude":39.9,"longitude":116.4, "altitude":
                    // 1000}').
                    if (currentLevel <= 11) {
                        handleWebViewJs("javascript:flyToPositionNotOpenPano('{\"latitude\":" + latitude
                                + ",\"longitude\":" + longitude
                                + ", \"altitude\": 1000}')");
                    }
                }
            }, 1500);
        });
    }


    /**
     * Acts only above level 14 with the pay flag set: the page zoom is restored and the VIP dialog
     * of type 1 is shown. For example, level 15 does both, and level 14 does nothing.
     */
    private void handleZoomNeedPay() {
        requireActivity().runOnUiThread(() -> {
            if (currentLevel > 14) {
                LogUtils.e("还原大小至14.0");
                if (com.gallavik.wllj.CacheUtils.isPay()) {
                    handleWebViewJs("javascript:zoomRestore()");
                    vipPay(1);
                }
            }
        });
    }

    private class AndroidJS {
        /**
         * Drops a second gotoStreetView while one is being handled. Every path clears the flag,
         * including the no-panorama and exception paths. For the baidu path it is cleared only
         * after the blocking lookup in requestPanorama returns. For the google path it is cleared
         * as soon as the delayed task is posted.
         */
        private boolean isOpening;

        @JavascriptInterface
        public final void gotoStreetView(String params) {
            System.out.println("-------gotoStreetView:" + params);

            if (TextUtils.isEmpty(params)) return;

            if (isOpening) return;
            isOpening = true;

            try {
                // Expects JSON with latitude, longitude, hasPano and panoType. Missing numbers
                // come out as NaN, and a missing hasPano reads as false, which takes the
                // no-panorama branch.
                JSONObject jsonObject = new JSONObject(params);
                double latitude = jsonObject.optDouble("latitude");
                double longitude = jsonObject.optDouble("longitude");

                boolean hasPano = jsonObject.optBoolean("hasPano");
                String panoType = jsonObject.optString("panoType");
                if (!hasPano) {
                    isOpening = false;
                    System.out.println("--------zoomAnima:" + latitude + ", " + longitude);
                    if (currentLevel <= 11) {
                        handleWebViewJs("javascript:flyToPositionNotOpenPano('{\"latitude\":" + latitude
                                + ",\"longitude\":" + longitude
                                + ", \"altitude\": 1000}')");
                    }
                    return;
                }

                // Any panoType other than baidu or google falls through and only clears the flag.
                if ("baidu".equals(panoType)) {
                    System.out.println("------" + latitude + ", " + longitude);
                    requestPanorama(latitude, longitude);
                } else if ("google".equals(panoType)) {
                    requireActivity().runOnUiThread(() -> {
                        showProgress("提示", "街景加载中..", false);
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            hideProgress();
                            if (CacheUtils.isPay()) {
                                vipPay(0);
                            } else {
                                // city stays null here, so getGoogleStreetUrl is always called
                                // without a city from this path.
                                String city = null;
                                String streetUrl = Constant.getGoogleStreetUrl(latitude, longitude, city);
                                GoogleStreetActivity.startMe(getContext(), streetUrl);
                            }
                        }, 1500);
                    });
                }
                isOpening = false;
            } catch (Exception e) {
                e.printStackTrace();
                isOpening = false;
            }
        }

        /**
         * Hops to the UI thread because getLocation may show a dialog or request permissions,
         * which the bridge thread cannot do.
         */
        @JavascriptInterface
        public void clickCurrent() {
            AppExecutors.runOnUi(() -> getLocation(new PermissionUtil.OnGrantedListenerRealize()));
        }

        /**
         * Stores the page's zoom level before the pay check, so handleZoomNeedPay reads the new
         * value.
         */
        @JavascriptInterface
        public void currentLevel(int level) {
            System.out.println("------level:" + level);
            currentLevel = level;
            handleZoomNeedPay();
        }
    }

    /**
     * Lets bridge-thread callers run page script: the javascript: URL is loaded on the UI thread.
     * A null mAgentWeb, before setup, makes the call a no-op.
     */
    private void handleWebViewJs(String js) {
        if (mAgentWeb == null) return;
        requireActivity().runOnUiThread(() -> mAgentWeb.getUrlLoader().loadUrl(js));
    }

    /**
     * Calls the page's setMyLocation with a JSON string at a fixed altitude of 1000. Unlike
     * handleWebViewJs, it loads on the calling thread without posting.
     */
    private void setCurrentLocation(final double latitude, final double longitude) {
        if (mAgentWeb == null) return;
        mAgentWeb.getUrlLoader().loadUrl("javascript:setMyLocation('" +
                "{\"latitude\":" + latitude + ",\"longitude\":" + longitude + ", \"altitude\": 1000}" +
                "')");
    }

    /**
     * Runs setStreetLayer() on the calling thread. The tvStreetView click sends the same script
     * through handleWebViewJs instead.
     */
    private void setStreetLayer() {
        if (mAgentWeb == null) return;
        mAgentWeb.getUrlLoader().loadUrl("javascript:setStreetLayer()");
    }

    /**
     * Sets the client up only once per fragment instance, so the location listener is never
     * registered twice. Later calls ask for a new fix through requestLocation. A client that can't
     * be made is tried again on the next call.
     */
    private void initLocation() {
        if (null != mLocClient) {
            requestLocation();
            return;
        }
        try {
            mLocClient = new LocationClient(context.getApplicationContext());

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Asks for one high-accuracy fix in bd09ll coordinates, with address, altitude and
        // direction. Because scanSpan is 0 and once-location is on, each start() yields a single
        // result.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回经纬度坐标类型
        option.setOpenGps(true);//设置是否使用gps
        option.setScanSpan(0);//设置发起定位请求的间隔，单位ms
        option.setOnceLocation(true);//设置是否单次定位
        option.setIsNeedAltitude(true);//设置是否需要海拔高度信息
        option.setIsNeedAddress(true);//设置是否需要地址信息
        option.setLocationNotify(true);//设置是否在GPS有效时输出GPS结果
        option.setNeedDeviceDirect(true);//设置是否需要设备方向
        mLocClient.setLocOption(option);
        mLocClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Logs the address before showLocation's null check, so location is dereferenced
                // here first.
                LogUtils.e("MapFragment", location.getAddress().address + "");
                showLocation(location);
            }
        });
        mLocClient.start();
    }

    private void showLocation(BDLocation location) {
        if (location == null) {
            return;
        }

        // Zero or Double.MIN_VALUE in either coordinate is treated as no fix: a toast is shown,
        // and neither MY_LOCATION nor the cache is changed.
        if (location.getLatitude() == 0 || location.getLongitude() == 0 ||
                location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
            Toast.makeText(rootView.getContext(), "无法获取到位置信息，请检查网络或定位是否打开", Toast.LENGTH_SHORT).show();
            return;
        }


        MyApplication.MY_LOCATION.setLongitude(location.getLongitude());
        MyApplication.MY_LOCATION.setLatitude(location.getLatitude());
        MyApplication.MY_LOCATION.setName("我的位置");
        MyApplication.MY_LOCATION.setAddress(location.getAddrStr());
        // The city is only overwritten when the fix carries one, so an earlier city survives a fix
        // without it.
        if (!TextUtils.isEmpty(location.getCity())) {
            MyApplication.MY_LOCATION.setCity(location.getCity());
        }
        MyApplication.MY_LOCATION.setAltitude(location.getAltitude());
        // Keeps only the first four characters of the ad code, empty for a fix without one. The
        // same shortened value goes to both MY_LOCATION and CacheConfig.
        String adcode = location.getAdCode() == null ? "" : location.getAdCode().substring(0, Math.min(4, location.getAdCode().length()));
        MyApplication.MY_LOCATION.setAdcode(Objects.requireNonNull(adcode));

        // 缓存配置
        if (!TextUtils.isEmpty(location.getCity())) {
            CacheConfig.setCity(location.getCity());
        }
        // For example, an ad code of 110105 is stored as 1101, and one of 12 stays 12.
        CacheConfig.setCityCode(adcode);
        CacheConfig.setLatitude(location.getLatitude());
        CacheConfig.setLongitude(location.getLongitude());
        // Pushes the fix to the page and records that a location has been obtained with
        // permission.
        setCurrentLocation(location.getLatitude(), location.getLongitude());
        SharePreferenceUtils.put(Constant.IS_GET_LOCATION_PERMISSION, true);
    }


    /**
     * Restarts the one-shot client to get a fresh fix. It does nothing before initLocation has
     * created the client.
     */
    private void requestLocation() {
        if (mLocClient != null) {
            mLocClient.start();
        }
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
            // Search needs the location flow first. SearchActivity opens only when permission is
            // granted, and a rejection falls to the default listener.
            case R.id.searchCard: {
                getLocation(new PermissionUtil.OnGrantedListenerRealize() {
                    @Override
                    public void onConsent() {
                        startActivity(new Intent(getActivity(), SearchActivity.class));
                    }
                });
                break;
            }
            case R.id.tvStreetView: {
                handleWebViewJs("javascript:setStreetLayer()");
                break;
            }
        }
    }

    /**
     * Shows the VIP dialog of the given type through LoginJudge.judge. The panorama paths pass 0
     * and the zoom check passes 1.
     */
    private void vipPay(int type) {
        LoginJudge.judge(context, () -> new VipDialog(context, type).show());
    }

    /**
     * The listener is saved first so the settings round-trip can use it. On Android M and later
     * with GPS off, a dialog offers the location settings, and cancelling leaves the listener
     * uncalled. Otherwise the permission request runs at once.
     */
    private void getLocation(@NonNull PermissionUtil.OnGrantedListener listener) {
        this.listener = listener;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
                && !AppPhoneUtil.isOpenGPS(context)) {
            new DialogTextViewBuilder.Builder(context, "提示", "您的GPS未打开，某些功能不能使用，请打开GPS", "打开")
                    .twoButton("取消")
                    .listener(new DialogTextViewBuilder.DialogOnClickListener() {
                        @Override
                        public void oneClick() {
                            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_GAP_CODE);
                        }

                        @Override
                        public void twoClick() {

                        }
                    }).build(false);
        } else {
            requestLocationPermission(listener);
        }
    }

    /**
     * On consent the location client is started or restarted before the caller's onConsent, so a
     * screen opened by that callback runs after the fix was requested.
     */
    private void requestLocationPermission(PermissionUtil.OnGrantedListener listener) {
        PermissionUtil.requestFragmentPermission(HomeFragment.this, PermissionUtil.locationPermissionDescribe,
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

    /**
     * Returning from GPS settings resumes the permission request only if GPS is now on. The 9001
     * result starts location once all location permissions are granted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GAP_CODE) {
            if (AppPhoneUtil.isOpenGPS(context)) {
                // 验证权限是否开启
                requestLocationPermission(listener);
            }
        } else if (requestCode == 9001) {
            if (PermissionUtil.isAllAccredit(context, PermissionUtil.locationPermission)) {
                initLocation();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The location client is stopped but kept, so a later initLocation restarts it through
        // requestLocation.
        if (mAgentWeb != null) {
            mAgentWeb.destroy();
        }

        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    /**
     * Intercepts page requests so some of them are fetched natively and returned with extra
     * response headers.
     */
    private final WebViewClient mWebViewClient = new WebViewClient() {

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            Log.i("shouldInterceptRequest", url);
            // Requests not aimed at localhost that contain a fixed domain, or that
            // AppConfig.isContainer matches, are fetched here with a 5 s connect timeout. Any
            // other request goes through the default handling.
            if (!url.startsWith("http://localhost") && (url.contains("en90.com") || AppConfig.isContainer(url))) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // 设置连接超时时间
                    connection.setConnectTimeout(5000);
                    //设置请求方式
                    connection.setRequestMethod("GET");
                    //获取响应码
                    int responseCode = connection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();

                        // The Content-Type comes from the header, then the lowercase header name,
                        // then sniffing the stream.
                        String contentType = connection.getHeaderField("Content-Type");
                        if (StringUtils.isEmpty(contentType)) {
                            contentType = connection.getHeaderField("content-type");
                        }
                        if (StringUtils.isEmpty(contentType)) {
                            contentType = URLConnection.guessContentTypeFromStream(inputStream);
                        }

                        Map<String, String> headers = new HashMap<>();
                        // Permissive CORS headers let page scripts read these responses across
                        // origins.
                        headers.put("Access-Control-Allow-Origin", "*");
                        headers.put("Access-Control-Allow-Headers", "X-Requested-With");
                        headers.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS, DELETE");
                        headers.put("Access-Control-Allow-Credentials", "true");
                        // The open stream is handed to the WebView, which reads it, so the
                        // connection is left open in this branch.
                        return new WebResourceResponse(
                                contentType, "UTF-8", HttpURLConnection.HTTP_OK, "ok",
                                headers, inputStream);
                    }
                    // A non-200 status or an exception ends with null, and the WebView then loads
                    // the URL itself.
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Sends the stored location again once the page has loaded, so a fix obtained earlier
            // still reaches the map. A zero coordinate is read as no fix yet.
            if (MyApplication.MY_LOCATION.getLatitude() != 0 && MyApplication.MY_LOCATION.getLongitude() != 0) {
                setCurrentLocation(MyApplication.MY_LOCATION.getLatitude(), MyApplication.MY_LOCATION.getLongitude());
            }
        }
    };
}
