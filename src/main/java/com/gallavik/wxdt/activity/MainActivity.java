/*
 * Runs the app's main screen. A local web server starts first, and three menu items switch between
 * fragments that share one container. Each fragment is created on its first visit and after that
 * only hidden or shown. Access to the tabs goes through checkInitData: once mapFragment exists,
 * because showContent has run, a tab opens at once. Before that, a dialog offers to initialize the
 * SDK and ad config and then shows content. Back must be pressed twice within 1500 ms to exit, and
 * the server is stopped in onDestroy.
 */
package com.gallavik.wxdt.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gallavik.wllj.AppExecutors;
import com.gallavik.wllj.util.PublicUtil;
import com.gallavik.wllj.util.SharePreferenceUtils;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.base.BaseActivity;
import com.gallavik.wxdt.base.MyApplication;
import com.gallavik.wxdt.databinding.ActivityMainBinding;
import com.gallavik.wxdt.dialog.DialogTextViewBuilder;
import com.gallavik.wxdt.fragment.CompassFragment;
import com.gallavik.wxdt.fragment.HomeFragment;
import com.gallavik.wxdt.fragment.MapFragment;
import com.gallavik.wxdt.fragment.MeFragment;
import com.gallavik.wxdt.server.LocalWebServer;
import com.gallavik.wxdt.util.Constant;
import com.gallavik.wxdt.util.PermissionUtil;
import com.gallavik.wxdt.util.rxjava.ToastUtils;
import com.yingyongduoduo.ad.config.AppConfig;

import java.io.IOException;

/**
 * Hosts three bottom tabs (map, compass, me) in frameContent. A local web server on port 9997
 * (30000 is its socket timeout) runs until onDestroy.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {
    private HomeFragment homeFragment;
    private MeFragment meFragment;
    private MapFragment mapFragment;
    private CompassFragment compassFragment;
    private FragmentManager fragmentManager;

    private LocalWebServer mWeb;

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long time;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    protected void initView() {
        setTitle(PublicUtil.getAppName(this));
        startWebServer();
        fragmentManager = getSupportFragmentManager();
        // menu2, menu3 and menu4 map to indexes 0 (map), 1 (compass) and 2 (me), and each goes
        // through the initialization gate first.
        viewBinding.menu2.setOnClickListener(view -> checkInitData(() -> setCurrentIndex(0)));
        viewBinding.menu3.setOnClickListener(view -> checkInitData(() -> setCurrentIndex(1)));
        viewBinding.menu4.setOnClickListener(view -> checkInitData(() -> setCurrentIndex(2)));
        viewBinding.tvInit.setOnClickListener(view -> checkInitData(null));
        // If the device is not a deeply customized system, or the location-permission flag is
        // already stored as true, content is shown straight away without calling initializeData.
        // That still creates mapFragment, so later taps skip the dialog.
        if (!PermissionUtil.isDeepCustomizationSystem()
                || (boolean) SharePreferenceUtils.get(Constant.IS_GET_LOCATION_PERMISSION, false)) {
            showContent();
        } else {
            checkInitData(null);
        }
        try {
            // Looks up the class by its full name through reflection. If it is absent, a dialog
            // reports it, and tapping outside the dialog won't close it.
            Class.forName(getPackageName() + ".wxapi.WXPayEntryActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage("还未添加微信支付WXPayEntryActivity").create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

    }

    /**
     * A non-null mapFragment serves as the flag that content is showing, since showContent always
     * creates the map tab first. A null listener only triggers initialization.
     */
    private void checkInitData(InitializeListener listener) {
        if (mapFragment != null) {
            if (listener != null)
                listener.onInit();
            return;
        }
        new DialogTextViewBuilder.Builder(context, "温馨提示"
                , "功能需数据初始化，是否初始化数据并请求权限", "是")
                .twoButton("否")
                .listener(new DialogTextViewBuilder.ListenerRealize() {
                    @Override
                    public void oneClick() {
                        super.oneClick();
                        // Initialization runs before the listener. Tapping compass first therefore
                        // shows the map tab through showContent, and then the listener switches to
                        // index 1.
                        initializeData();
                        if (listener != null)
                            listener.onInit();
                    }
                }).build(false);
    }

    interface InitializeListener {
        void onInit();
    }

    private void initializeData() {
        MyApplication.initSDK(getApplicationContext());
        // AppConfig.init runs on the network executor, so showContent below does not wait for it.
        AppExecutors.runNetworkIO(() -> AppConfig.init(getApplicationContext(), "daohang"));
        showContent();
    }

    private void showContent() {
        viewBinding.llContent.setVisibility(View.VISIBLE);
        viewBinding.llInitTip.setVisibility(View.GONE);
        setCurrentIndex(0);
    }

    /**
     * Hides every fragment that exists, then adds the chosen one if it is new or shows it
     * otherwise. No fragment is ever removed, so each one keeps its state between switches.
     */
    private void setCurrentIndex(int index) {
        setImageViewAndTextChoice(index);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 隐藏
        hideFragment(transaction);
        // An index other than 0 to 2 leaves every fragment hidden and no menu item highlighted.
        switch (index) {
            case 0://地图
                if (mapFragment == null) {
                    mapFragment = new MapFragment();
                    transaction.add(R.id.frameContent, mapFragment, "VistaFragment1");
                } else {
                    transaction.show(mapFragment);
                }
                break;
            case 1://指南针
                if (compassFragment == null) {
                    compassFragment = new CompassFragment();
                    transaction.add(R.id.frameContent, compassFragment, "VistaFragment2");
                } else {
                    transaction.show(compassFragment);
                }
                break;
            case 2://我
                if (meFragment == null) {
                    meFragment = new MeFragment();
                    transaction.add(R.id.frameContent, meFragment, MeFragment.class.getSimpleName());
                } else {
                    transaction.show(meFragment);
                }
                break;
        }
        // commitAllowingStateLoss does not throw if the transaction is committed after the
        // activity state was saved, which plain commit would.
        transaction.commitAllowingStateLoss();
    }

    private void setImageViewAndTextChoice(int index) {
        // Resets all four items to their normal icon and text color first, so only one item stays
        // highlighted. menu1 is only ever reset here.
        menuImageViewDetails();
        switch (index) {
            case 0:
                viewBinding.ivMenu2.setImageResource(R.drawable.menu21);
                viewBinding.tvMenu2.setTextColor(getResources().getColor(R.color.colorThemeDark));
                break;
            case 1:
                viewBinding.ivMenu3.setImageResource(R.drawable.menu31);
                viewBinding.tvMenu3.setTextColor(getResources().getColor(R.color.colorThemeDark));
                break;
            case 2:
                viewBinding.ivMenu4.setImageResource(R.drawable.menu41);
                viewBinding.tvMenu4.setTextColor(getResources().getColor(R.color.colorThemeDark));
                break;
        }
    }

    private void menuImageViewDetails() {
        viewBinding.ivMenu1.setImageResource(R.drawable.menu1);
        viewBinding.tvMenu1.setTextColor(getResources().getColor(R.color.text));
        viewBinding.ivMenu2.setImageResource(R.drawable.menu2);
        viewBinding.tvMenu2.setTextColor(getResources().getColor(R.color.text));
        viewBinding.ivMenu3.setImageResource(R.drawable.menu3);
        viewBinding.tvMenu3.setTextColor(getResources().getColor(R.color.text));
        viewBinding.ivMenu4.setImageResource(R.drawable.menu4);
        viewBinding.tvMenu4.setTextColor(getResources().getColor(R.color.text));
    }

    private void hideFragment(FragmentTransaction ft) {
        if (null != homeFragment) {
            ft.hide(homeFragment);
        }
        if (null != mapFragment) {
            ft.hide(mapFragment);
        }
        if (null != compassFragment) {
            ft.hide(compassFragment);
        }
        if (null != meFragment) {
            ft.hide(meFragment);
        }
    }

    private void startWebServer() {
        mWeb = new LocalWebServer();
        try {
            // If starting fails, only a toast is shown. mWeb stays set, so onDestroy still calls
            // stop on it.
            mWeb.start(30000);
        } catch (IOException ioe) {
            ToastUtils.show("街景服务启动失败，请重启App");
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11000 (a gap
        // of 1000) exits, while a press at 12000 (a gap of 2000) shows the toast again.
        if (System.currentTimeMillis() - time > 1500) {
            ToastUtils.show("再按一次退出应用");
            time = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mWeb) mWeb.stop();
    }

}
