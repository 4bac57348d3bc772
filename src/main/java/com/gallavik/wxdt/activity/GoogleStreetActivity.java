/*
 * Loads a street-view page from the url extra in an AgentWeb view under a transparent title bar.
 * Its WebViewClient fetches some requests itself and returns them with permissive CORS headers.
 * From the first page start it also triggers a self-repeating Handler message that injects scripts
 * every 50 ms to hide page elements. onDestroy clears the handler's pending messages before
 * destroying the web view, which stops that loop.
 */
package com.gallavik.wxdt.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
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
import com.gallavik.wxdt.databinding.ActivityStreetViewBinding;
import com.yingyongduoduo.ad.config.AppConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class GoogleStreetActivity extends BaseActivity<ActivityStreetViewBinding>
        implements View.OnClickListener {

    /**
     * The only message code mHandler uses; the hide loop reposts it.
     */
    private static final int EVENT_HIDE_LOGO = 1;

    /**
     * Without a title extra, the title view keeps whatever its layout sets.
     */
    public static void startMe(Context context, String url) {
        Intent intent = new Intent(context, GoogleStreetActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    public static void startMe(Context context, String url, String title) {
        Intent intent = new Intent(context, GoogleStreetActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    private AgentWeb mAgentWeb;

    private WebView mWebView;


    @Override
    protected void initView() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        viewBinding.llTitleContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
        viewBinding.ivBack.setImageResource(R.drawable.return_white_icon);
        viewBinding.tvTitle.setTextColor(getResources().getColor(R.color.white));

        // The web view is built right away in initView, so mAgentWeb is set before any client or
        // handler callback can use it.
        LinearLayout mLinearLayout = findViewById(R.id.web_layout);//主界面是个LinearLayout
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(mWebViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb aw) {
                        WebSettings webSettings = super.toSetting(aw.getWebCreator().getWebView()).getWebSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDomStorageEnabled(true);
                        webSettings.setLoadsImagesAutomatically(true);
                        webSettings.setBlockNetworkImage(false);
                        webSettings.setUseWideViewPort(false);
                        webSettings.setLoadWithOverviewMode(true);
                        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);

    }

    /**
     * Field initializers run at construction, before initView, so this client already exists when
     * setWebViewClient receives it.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            String url = webResourceRequest.getUrl().toString();
            Log.i("shouldInterceptRequest", url);
            // Requests to localhost take the default handling.
            if (url.startsWith("http://localhost")) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            } else if (url.contains("en90.com") || AppConfig.isContainer(url)) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5 * 1000);
                    connection.setRequestMethod("GET");
                    // Only a 200 reply is passed through. Any other code or exception returns
                    // null, which makes the WebView load the request itself.
                    int code = connection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        // guessContentTypeFromStream inspects the leading bytes and returns null
                        // when they match no known type.
                        String mimeType = URLConnection.guessContentTypeFromStream(inputStream);
                        // These headers are attached to the response handed to the page, allowing
                        // cross-origin reads of it.
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Access-Control-Allow-Origin", "*");
                        headers.put("Access-Control-Allow-Headers", "X-Requested-With");
                        headers.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS, DELETE");
                        headers.put("Access-Control-Allow-Credentials", "true");
                        return new WebResourceResponse(mimeType, "UTF-8", HttpURLConnection.HTTP_OK, "ok", headers, inputStream);
                    }
                    connection.disconnect();
                    return null;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The hasMessages check keeps a single loop running; otherwise each page start would
            // add another 50 ms chain.
            if (!mHandler.hasMessages(EVENT_HIDE_LOGO)) {
                mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
            }
        }
    };

    /**
     * Each message injects the hide scripts and then reposts itself, so this repeats about every
     * 50 ms until onDestroy removes the messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideGoogleLogo();
            sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
        }
    };

    /**
     * Each element is hidden by defining a JavaScript function through a javascript: URL and then
     * calling it. The bottom one hides every gm-style-cc element; the other two touch only the
     * first match, and if none exists only that script fails.
     */
    private void hideGoogleLogo() {
        //隐藏 google 底部相关信息
        mAgentWeb.getUrlLoader().loadUrl("javascript:" +
                "function hideGoogleBottom() {" +
                "var btnRight = document.getElementsByClassName('gm-style-cc');" +
                "for(var i = 0; i < btnRight.length; i++) {" +
                "btnRight[i].style.display='none'" +
                "}" +
                "}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideGoogleBottom()");
        //隐藏 google 顶部地址栏
        mAgentWeb.getUrlLoader().loadUrl("javascript:" +
                "function hideGoogleTop() {" +
                "var btnRight = document.getElementsByClassName('gm-iv-address');" +
                "btnRight[0].style.display='none'" +
                "}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideGoogleTop()");

        //隐藏 QQ 地图 周边搜索
        mAgentWeb.getUrlLoader().loadUrl("javascript:" +
                "function hideQQSearch() {" +
                "var btnRight = document.getElementsByClassName('searchAround');" +
                "btnRight[0].style.display='none'" +
                "}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideQQSearch()");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // Pending messages are cleared first so the loop can't call into the web view after it is
        // destroyed.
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
        return R.layout.activity_street_view;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

}
