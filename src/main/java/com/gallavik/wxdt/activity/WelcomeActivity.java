/*
 * Runs the launch screen: shows the app name and icon, gates on privacy consent, fetches remote
 * configuration, optionally shows a splash ad, then logs in with cached credentials and opens
 * MainActivity. Control goes from initView to the privacy dialog or initAll, then initConfig,
 * which either calls login directly or calls showAd. In the ad path, the ad callbacks, a 10-second
 * timeout and onResume after an ad click each lead to login. The isLogin flag lets login proceed
 * only once, so whichever path reaches it first wins and the others are ignored.
 */
package com.gallavik.wxdt.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallavik.wllj.BaseDto;
import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.DataResponse;
import com.gallavik.wllj.common.dto.RegisterUserDto;
import com.gallavik.wllj.common.vo.LoginVO;
import com.gallavik.wllj.util.PublicUtil;
import com.gallavik.wllj.util.SharePreferenceUtils;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.base.BaseActivity;
import com.gallavik.wxdt.base.MyApplication;
import com.gallavik.wxdt.databinding.ActivityWelcomeBinding;
import com.gallavik.wxdt.dialog.FirstProtocolDialog;
import com.gallavik.wxdt.util.Constant;
import com.gallavik.wxdt.util.PermissionUtil;
import com.gallavik.wxdt.util.rxjava.RequestListener;
import com.gallavik.wxdt.util.rxjava.RetrofitUtils;
import com.yingyongduoduo.ad.config.AppConfig;
import com.yingyongduoduo.ad.interfaces.ADListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseActivity<ActivityWelcomeBinding> implements View.OnClickListener {
    /**
     * Holds the 10-second timeout subscription; it is null when no countdown is active, so
     * cancelCountDown can safely be called more than once.
     */
    private Disposable disposable;
    /**
     * Set by the first login call and never cleared, so later calls from the timeout, ad callbacks
     * or onResume return at once.
     */
    private boolean isLogin;

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tvAppName)).setText(PublicUtil.getAppName(context));
        ((ImageView) findViewById(R.id.ivIcon)).setImageResource(PublicUtil.getAppInfo(context).applicationInfo.icon);
        boolean isReadPrivacy = (boolean) SharePreferenceUtils.get(Constant.IS_READ_PRIVACY, false);
        // Consent is stored once accepted, so the dialog appears only until the user first agrees.
        if (!isReadPrivacy) {
            showPrivacyDialog();
        } else {
            initAll();
        }
    }

    /**
     * Set when the user taps the splash ad; returning to this screen then triggers login in
     * onResume, and onAdDismissed skips its own login.
     */
    private boolean isClickAd = false;
    @Override
    protected void onResume() {
        super.onResume();
        if (isClickAd) {
            login();
        }
    }

    /**
     * 显示隐私政策协议对话框
     */
    private void showPrivacyDialog() {
        new FirstProtocolDialog(context).setListener(new FirstProtocolDialog.ProtocolClickListener() {
            @Override
            public void onConsent() {
                SharePreferenceUtils.put(Constant.IS_READ_PRIVACY, true);
                initAll();
            }

            @Override
            public void onReject() {
                // Rejecting the privacy terms closes the app's entry screen without loading
                // anything.
                finish();
            }
        }).show();
    }

    /**
     * 初始化所有
     */
    private void initAll() {
        SharePreferenceUtils.put("brand", Build.BRAND);
        initConfig();
    }

    /**
     * 初始化配置信息
     */
    private void initConfig() {
        RetrofitUtils.requestData(context, false, RetrofitUtils.getRetrofit().configs(new BaseDto()), new RequestListener<DataResponse<Map<String, String>>>() {
            @Override
            public void onSuccess(DataResponse<Map<String, String>> data) {
                CacheUtils.setConfigs(data.getData());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Runs once the config request has ended. On a system that
                // isDeepCustomizationSystem reports and with no stored location-permission flag,
                // the ad is skipped and login starts at once; otherwise the ad path runs.
                if (PermissionUtil.isDeepCustomizationSystem() && !(boolean) SharePreferenceUtils.get(Constant.IS_GET_LOCATION_PERMISSION, false)) {
                    login();
                } else {
                    showAd();
                }
            }
        });
    }

    /**
     * 显示广告
     */
    private void showAd() {
        // The timeout starts before the ad SDK is set up, so a slow setup or ad load still ends in
        // login after 10 seconds.
        countDownInMain();
        MyApplication.initSDK(getApplicationContext());
        // AppConfig.init runs off the main thread; the show-or-skip decision is posted back to the
        // UI thread because showKp works with views.
        new Thread(() -> {
            AppConfig.init(this, "daohang");
            runOnUiThread(() -> {
                if (AppConfig.isShowKP()) {
                    adControl.showKp(this, viewBinding.adsRl, null, listener);
                } else {
                    login();
                }
            });
        }).start();
    }

    /**
     * 广告超时倒计时，到时直接登陆
     */
    private void countDownInMain() {
        // interval emits its first value after 10 seconds, and accept disposes the subscription
        // straight away, so it acts as a single timeout.
        disposable = Flowable.interval(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        cancelCountDown();
                        login();
                    }
                });
    }

    /**
     * 取消倒计时
     */
    private void cancelCountDown() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }


    /**
     * 登陆
     */
    private void login() {
        // Several callers can reach this method, and this guard makes only the first one proceed.
        if (isLogin) return;
        isLogin = true;
        String username = CacheUtils.getUserPassword().getUserName();
        String password = CacheUtils.getUserPassword().getPassword();
        // With no saved username or password there is nothing to log in with, so the main screen
        // opens directly.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            jumpToMain();
        } else {
            RegisterUserDto registerUserDto = new RegisterUserDto(username, password);
            RetrofitUtils.requestData(context, true, RetrofitUtils.getRetrofit().login(registerUserDto), new RequestListener<DataResponse<LoginVO>>() {
                @Override
                public void onSuccess(DataResponse<LoginVO> data) {
                    CacheUtils.setLoginData(data.getData());
                    // Login data and credentials are written back only in onSuccess.
                    CacheUtils.setUserNamePassword(username, password);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // The main screen opens from onComplete, after the login request has ended.
                    jumpToMain();
                }
            });
        }
    }


    /**
     * 跳转页面
     */
    private void jumpToMain() {
        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        finish();
    }

    /**
     * The empty body disables the back button, so the user cannot leave during the ad or login
     * steps.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        // Disposing the timer here keeps it from calling login after the activity is destroyed.
        cancelCountDown();
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_welcome;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    private int failCount;
    ADListener listener = new ADListener() {

        @Override
        public void onAdDismissed() {
            if (!isClickAd) {
                login();
            }
        }

        @Override
        public void onAdFailed(String reason) {
            // Each failure retries the splash ad until the count passes 3: failures 1 to 3 retry,
            // and the 4th goes to login, so showKp runs at most four times.
            failCount += 1;
            if (failCount > 3) {
                login();
            } else {
                adControl.showKp(WelcomeActivity.this, viewBinding.adsRl, null, listener);
            }
        }

        @Override
        public void onAdPresent() {
            Log.i("RSplashActivity", "onAdPresent");
            // Once the ad is visible the timeout is cancelled, and the flow then ends through
            // dismissal, click or failure.
            cancelCountDown();
        }

        @Override
        public void onAdClick() {
            Log.i("RSplashActivity", "onAdClick");
            isClickAd = true;
        }

        @Override
        public void onAdTick(long millisUntilFinished) {

        }
    };
}
