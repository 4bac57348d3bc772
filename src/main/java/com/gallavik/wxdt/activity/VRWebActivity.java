/*
 * Loads a web page whose URL and title arrive as Intent extras into an AgentWeb-managed WebView,
 * and repeatedly injects JavaScript that hides certain page elements. startMe packs the extras,
 * and initView reads them and builds the web view with the custom client and settings. The first
 * onPageStarted runs the hiding scripts and starts a Handler loop that reruns them every 50 ms.
 * The loop lasts until onDestroy clears the Handler's queue, while the resume and pause callbacks
 * forward to the WebView.
 */
package com.gallavik.wxdt.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.base.BaseActivity;
import com.gallavik.wxdt.databinding.ActivityWebBinding;

public class VRWebActivity extends BaseActivity<ActivityWebBinding> implements View.OnClickListener {

    /**
     * Created in initView; every hiding script and lifecycle forward goes through it, so those
     * calls rely on initView having run first.
     */
    private AgentWeb mAgentWeb;
    private WebView mWebView;
    /**
     * Message code for the repeating hide step; only its presence in the queue is checked.
     */
    private static final int EVENT_HIDE_LOGO = 1;

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);

            // This check stops later page loads from starting a second loop: once a message is
            // pending, further page starts add nothing.
            if (!mHandler.hasMessages(EVENT_HIDE_LOGO)) {
                hideVRLogo();
                mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
            }
        }
    };
    // 每 50ms 重复执行一次隐藏页面元素
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideVRLogo();
            // Re-posting from inside the handler keeps the loop going, with each run scheduling
            // the next 50 ms later; only removeCallbacksAndMessages in onDestroy ends it.
            sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
        }
    };


    /**
     * initView reads the extras back under the same "url" and "title" keys.
     */
    public static void startMe(Context context, String gotoUrl, String title) {
        Intent intent = new Intent(context, VRWebActivity.class);
        intent.putExtra("url", gotoUrl);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Either extra is null if the activity was started with an Intent that lacks it.
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_title)).setText(title);
        LinearLayout webLayout = findViewById(R.id.web_layout);

        // The web view fills webLayout in both directions.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator().setWebViewClient(mWebViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {

                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                        // The base class first applies its own setup through toSetting; the lines
                        // below then override individual settings on the same WebView.
                        WebSettings webSettings = super.toSetting(agentWeb.getWebCreator().getWebView()).getWebSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDomStorageEnabled(true);
                        webSettings.setLoadsImagesAutomatically(true);
                        webSettings.setBlockNetworkImage(false);
                        webSettings.setUseWideViewPort(true);
                        webSettings.setLoadWithOverviewMode(true);
                        // LOAD_NO_CACHE makes each load fetch from the network instead of reusing
                        // cached responses.
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    /**
     * Each helper injects its script in a separate load, so a script error in one does not stop
     * the next helper from running.
     */
    private void hideVRLogo() {
        hideAd();
        hideBottom();
        hideLogo();
        hideTop();
    }


    /**
     * 隐藏广告
     */
    private void hideAd() {
        // A hideAd function is defined here and then redefined by the next load under the same
        // name, with an extra button to hide; only the final call runs it, so the later definition
        // is the one executed.
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideAd() {var adDiv = document.getElementsByClassName('Ads_ads_2vcYaB');adDiv[0].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideAd() {var adDiv = document.getElementsByClassName('Ads_ads_2vcYaB');if(adDiv != null) {adDiv[0].style.display='none';} else { alert('addiv is null')}document.getElementsByClassName('Button_btn_3I1HLL')[0].style.display = 'none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideAd();");
    }

    /**
     * 隐藏下面部分
     */
    private void hideBottom() {
        // Each helper defines a global page function and then calls it in a separate load;
        // indexing [0] hides only the first matching element, and when nothing matches the call
        // throws inside the page without affecting the app.
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideBottom() {var btnRight = document.getElementsByClassName('Theme1_component_k85rpQ');btnRight[0].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideBottom()");
    }

    /**
     * 隐藏logo
     */
    private void hideLogo() {
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideLogo() {var btnRight = document.getElementsByClassName('TitleContainer_title_3n-dyo');btnRight[0].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideLogo()");
    }

    /**
     * 隐藏右侧按钮
     */
    private void hideRight() {
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideRight() {var btnRight = document.getElementsByClassName('RightBtnContainer_container_2TnlAa');btnRight[0].style.display = 'none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideRight()");
    }

    /**
     * 隐藏上面部分
     */
    private void hideTop() {
        // This script loops over every element with the class, so all matches are hidden and zero
        // matches is a no-op.
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideTop() {var btnRight = document.getElementsByClassName('TitleContainer_author_3Po4nX');for(var index = 0; index < btnRight.length; index++) {btnRight[index].style.display = 'none';}}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideTop()");
    }


    @Override
    public void onClick(View v) {
        // The back icon closes the page.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the WebView resume the work it paused in onPause.
        mAgentWeb.getWebCreator().getWebView().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAgentWeb.getWebCreator().getWebView().onPause();
    }

    @Override
    protected void onDestroy() {
        // Removing the Handler's messages below ends the 50 ms loop, so no script is queued
        // against this WebView after the activity is gone.
        mAgentWeb.getWebCreator().getWebView().stopLoading();
        mAgentWeb.getWebCreator().getWebView().destroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mAgentWeb != null) {
            mAgentWeb.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }
}
