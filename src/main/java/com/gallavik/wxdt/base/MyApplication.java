/*
 * Application class that sets up shared caches and the toast helper in onCreate and exposes a
 * static instance and a shared current-location object. The static initSDK starts analytics, crash
 * reporting and the map, location and navigation SDKs, and passes the analytics channel on to the
 * crash reporter. Navigation setup is asynchronous; text-to-speech is connected only from its
 * success callback and sends both navigation and walking-navigation speech to SystemTTS. The
 * static helpers read appContext, so onCreate must run before them.
 */
package com.gallavik.wxdt.base;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.tts.WNTTSManager;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNTTSManager;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.baidu.navisdk.adapter.struct.BNaviInitConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.NetApplication;
import com.gallavik.wllj.util.PublicUtil;
import com.gallavik.wllj.util.SharePreferenceUtils;
import com.gallavik.wxdt.map.model.PoiBean;
import com.gallavik.wxdt.map.navi.tts.SystemTTS;
import com.gallavik.wxdt.util.rxjava.ToastUtils;
import com.yingyongduoduo.ad.utils.IData;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MyApplication extends NetApplication {
    public static PoiBean MY_LOCATION;
    private static MyApplication appContext;

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that later steps, and static helpers that read appContext, can find it.
        appContext = this;
        MY_LOCATION = new PoiBean();
        //缓存操作
        SharePreferenceUtils.initSharePreference(this);
        CacheUtils.init(this);
        //Toast提示
        ToastUtils.init(appContext);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }

    }

    /**
     * 初始化三方SDK
     *
     * @param context
     */
    public static void initSDK(Context context) {
        // initUmeng runs first because the channel it returns, after remapping, is also passed to
        // the crash reporter.
        initBugly(context, initUmeng(context));
        initMap(context);
    }

    /**
     * 初始化友盟统计
     *
     * @param context
     */
    private static String initUmeng(Context context) {
        String channel = PublicUtil.metadata(context, "UMENG_CHANNEL");
        // A channel of "360" is sent as "c360"; any other value, null included, is passed on
        // unchanged.
        if ("360".equals(channel)) {
            channel = "c360";
        }
        // Collection of ICCID, IMEI and IMSI is turned off before init is called.
        UMConfigure.enableIccidCollection(false);
        UMConfigure.enableImeiCollection(false);
        UMConfigure.enableImsiCollection(false);
        UMConfigure.init(context, PublicUtil.metadata(context, "UMENG_APPKEY"), channel
                , UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        return channel;
    }

    /**
     * 初始化腾讯BuGly
     *
     * @param context
     */
    private static void initBugly(Context context, String channel) {
        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(channel);
        strategy.setAppPackageName(context.getPackageName());
        // Crash reports upload only from the main process, which is named after the package, or
        // when the name cannot be read. For example, a process named "pkg:remote" does not match
        // "pkg" and is excluded.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * cmdline holds the NUL-terminated process name. readLine returns it with the trailing NULs,
     * and trim removes them because it strips every character at or below a space. An empty file
     * or any read error gives null.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid
                    + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 百度地图
     */
    private static void initMap(Context context) {
        //初始化导航
        initNavi();

        // The API key is applied only when the cached config holds a non-empty value, and privacy
        // consent is set before initialize. If anything in this block throws, initialize is still
        // tried once in the catch.
        try {
            String baiduMapKey = getBaiduMapKey();
            if (!TextUtils.isEmpty(baiduMapKey)) {
                SDKInitializer.setApiKey(baiduMapKey);
            }
            LocationClient.setAgreePrivacy(true);//设置用户是否同意隐私协议
            SDKInitializer.setAgreePrivacy(context, true);
            SDKInitializer.initialize(context);
        } catch (Exception e) {
            e.printStackTrace();
            SDKInitializer.initialize(context);
        }
        /**
         * 设置使用的坐标类型，此处为BD09LL坐标。
         */
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    private static String getBaiduMapKey() {
        return CacheUtils.getConfig("mapvr_baidu_key", "");
    }

    private static void initNavi() {
        // Returns early once navigation is initialised, so repeated calls do nothing.
        if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            return;
        }

        // Setup is asynchronous: TTS is set up only from initSuccess, and initStart turns on the
        // navigation manager's outer log.
        BNaviInitConfig config = new BNaviInitConfig.Builder()
                .sdcardRootPath(IData.SDCARD)
                .naviInitListener(new IBaiduNaviManager.INaviInitListener() {
                    @Override
                    public void initStart() {
                        BaiduNaviManagerFactory.getBaiduNaviManager().enableOutLog(true);
                    }

                    @Override
                    public void initSuccess() {
                        //初始化TTS
                        initTTS();
                    }

                    @Override
                    public void initFailed(int errorcode) {
                    }

                    @Override
                    public void onAuthResult(int status, String msg) {
                    }
                }).build();

        BaiduNaviManagerFactory.getBaiduNaviManager().init(MyApplication.getContext(), config);
    }

    private static void initTTS() {

        // SystemTTS is initialised before its callbacks are registered, because both callbacks
        // call it.
        SystemTTS.getInstance(appContext).init();
        BaiduNaviManagerFactory.getTTSManager().initTTS(new IBNTTSManager.IBNOuterTTSPlayerCallback() {
            @Override
            public int playTTSText(final String speech, final String id, final int priority, final String type) {
                Log.e("lhp", "playTTSText:" + speech + "," + id + "," + type);
                SystemTTS.getInstance(appContext).playText(speech);
                // Returns 1 when SystemTTS reports state 0 after the text is queued, and 0
                // otherwise.
                return SystemTTS.getInstance(appContext).getState() == 0 ? 1 : 0;
            }

            @Override
            public int getTTSState() {
                boolean playState = SystemTTS.getInstance(appContext).isPlaying();
                // Checks run in order: state -1 returns 4 even while playing, then a failed init
                // returns 0, then playing returns 2, and otherwise 1.
                if (SystemTTS.getInstance(appContext).getState() == -1) {
                    return 4;
                }

                if (!SystemTTS.getInstance(appContext).isSuccess()) {
                    return 0;
                }

                if (playState) {
                    return 2;
                }

                return 1;
            }

            @Override
            public String getCurTTSSpeech() {
                return "";
            }
        });

        // The walking-navigation callback sends speech to the same SystemTTS and always reports 0,
        // both as the play result and as the state.
        WNTTSManager.getInstance().initTTS(new WNTTSManager.IWNOuterTTSPlayerCallback() {
            @Override
            public int playTTSText(String speech, int bPreempt, int type) {

                Log.e("WNTTSManager playTTSText", "speech：" + speech + " bPreempt：" + bPreempt + " type：" + type);
                SystemTTS.getInstance(appContext).playText(speech);
                return 0;
            }

            @Override
            public int getTTSState() {
                return 0;
            }
        });

    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install must come after super.attachBaseContext and before onCreate, so classes
        // in secondary dex files can be loaded when onCreate runs.
        super.attachBaseContext(base);
        // 分包
        MultiDex.install(this);
    }


}
