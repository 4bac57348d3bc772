/*
 * Shows one of five legal documents in an AgentWeb-managed WebView, chosen by the int extra "type"
 * and defaulting to the user agreement. initView sets the title and builds a page URL that carries
 * the app name, company and support QQ as query parameters. initAgentWeb then loads that URL,
 * exposes the same three values to page scripts through JsInterface, and tunes the web settings.
 * mWebViewClient keeps navigation inside the WebView only for http and https links.
 */
package com.gallavik.wxdt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.gallavik.wllj.util.PublicUtil;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.base.BaseActivity;
import com.gallavik.wxdt.databinding.ActivityUserAgreementBinding;

public class UserAgreementActivity extends BaseActivity<ActivityUserAgreementBinding> {

    /**
     * Values for the "type" extra. Each one selects a title and a document page in initView.
     */
    public static final int USER_AGREEMENT = 1;
    public static final int PROTOCOL = 2;
    public static final int VIP_AGREEMENT = 3;
    public static final int INFO_PROTOCOL = 4;
    public static final int SHARED_PROTOCOL = 5;
    private int type = USER_AGREEMENT;

    /**
     * Starts this screen for one of the type constants above.
     */
    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, UserAgreementActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private AgentWeb mAgentWeb;

    @Override
    protected void initView() {
        // An unknown type matches no branch, so no title is set and no page loads.
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", USER_AGREEMENT);
        }
        if (type == USER_AGREEMENT) {
            setTitle("用户协议");
            // Every document URL gets the same three query parameters: n for the app name, gs for
            // the COMPANY_NAME metadata and qq for the KEFU_QQ metadata.
            initAgentWeb("http://legal.example/user_agreement.html?n=" + PublicUtil.getAppName(this) +
                    "&gs=" + PublicUtil.metadata(this, "COMPANY_NAME") +
                    "&qq=" + PublicUtil.metadata(this, "KEFU_QQ"));
        } else if (type == PROTOCOL) {
            setTitle("隐私政策");
            initAgentWeb("http://legal.example/earthdq.html?n=" + PublicUtil.getAppName(this) +
                    "&gs=" + PublicUtil.metadata(this, "COMPANY_NAME") +
                    "&qq=" + PublicUtil.metadata(this, "KEFU_QQ"));
        } else if (type == VIP_AGREEMENT) {
            setTitle("会员服务协议");
            initAgentWeb("http://legal.example/vip_agreement.html?n=" + PublicUtil.getAppName(this) +
                    "&gs=" + PublicUtil.metadata(this, "COMPANY_NAME") +
                    "&qq=" + PublicUtil.metadata(this, "KEFU_QQ"));
        } else if (type == INFO_PROTOCOL) {
            setTitle("个人信息收集清单");
            initAgentWeb("http://legal.example/earthdq_personal.html?n=" + PublicUtil.getAppName(this) +
                    "&gs=" + PublicUtil.metadata(this, "COMPANY_NAME") +
                    "&qq=" + PublicUtil.metadata(this, "KEFU_QQ"));
        } else if (type == SHARED_PROTOCOL) {
            setTitle("第三方SDK共享清单");
            initAgentWeb("http://legal.example/earthdq_other_sdk.html?n=" + PublicUtil.getAppName(this) +
                    "&gs=" + PublicUtil.metadata(this, "COMPANY_NAME") +
                    "&qq=" + PublicUtil.metadata(this, "KEFU_QQ"));
        }
    }

    private void initAgentWeb(String url) {
        // Builds the AgentWeb to fill the binding's webView container, with a default progress
        // indicator and a custom error layout. It starts loading url at once.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(viewBinding.webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 3)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(url);


        WebSettings settings = mAgentWeb.getAgentWebSettings().getWebSettings();
        WebView webview = mAgentWeb.getWebCreator().getWebView();
        // Registers JsInterface under the name DuanZiObject, so page scripts can read the app
        // name, company and QQ.
        webview.addJavascriptInterface(new JsInterface(this, PublicUtil.getAppName(this),
                PublicUtil.metadata(this, "COMPANY_NAME"), PublicUtil.metadata(this, "KEFU_QQ")), "DuanZiObject");

        // These settings are applied after go(url) has already been called.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        //删除不安全接口
        mAgentWeb.getWebCreator().getWebView().removeJavascriptInterface("searchBoxJavaBridge_");
        mAgentWeb.getWebCreator().getWebView().removeJavascriptInterface("accessibility");
        mAgentWeb.getWebCreator().getWebView().removeJavascriptInterface("accessibilityTraversal");

    }

    /**
     * Returning true cancels a navigation. Links that start with neither http: nor https: are
     * blocked, and web links load in the same WebView.
     */
    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (url == null) {
                return false;
            } else {
                //非 http/https 链接不在 WebView 中加载
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    };

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_user_agreement;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }


    public static class JsInterface {

        private Context mContext;
        private String appName;
        private String company;
        private String kefuQQ;

        public JsInterface(Context mContext, String appName, String company, String kefuQQ) {
            this.mContext = mContext;
            this.kefuQQ = kefuQQ;
            this.appName = appName;
            this.company = company;
        }

        @JavascriptInterface
        public String getAppName() {
            return appName;
        }

        @JavascriptInterface
        public String getCompany() {
            return company;
        }

        @JavascriptInterface
        public String getKefuQQ() {
            return kefuQQ;
        }
    }
}
