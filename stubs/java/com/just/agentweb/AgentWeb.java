/**
 * Stand-in for AgentWeb's AgentWeb and its builder chain. Not the real AgentWeb: it puts a plain
 * android.webkit.WebView into the given parent and hands every call on to it (no progress
 * indicator, no security checks).
 */
package com.just.agentweb;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

public class AgentWeb {

    public enum SecurityType {
        STRICT_CHECK
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public interface IUrlLoader {
        void loadUrl(String url);
    }

    public interface JsInterfaceHolder {
        void addJavaObject(String name, Object object);
    }

    private final Builder mBuilder;
    private final WebView mWebView;
    private View mErrorView;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }

    private AgentWeb(Builder builder) {
        mBuilder = builder;
        mWebView = new WebView(builder.activity);
        builder.parent.addView(mWebView, builder.layoutParams);
        WebViewClient client = builder.webViewClient != null ? builder.webViewClient : new WebViewClient();
        if (builder.errorLayout != 0) {
            client.agentWeb = this;
        }
        mWebView.setWebViewClient(client);
        if (builder.webChromeClient != null) {
            mWebView.setWebChromeClient(builder.webChromeClient);
        }
        // The settings hook runs before anything is loaded.
        if (builder.settings instanceof AbsAgentWebSettings) {
            AbsAgentWebSettings settings = (AbsAgentWebSettings) builder.settings;
            settings.toSetting(mWebView);
            settings.bindAgentWebSupport(this);
        }
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        mWebView.loadUrl(url);
        return this;
    }

    public WebCreator getWebCreator() {
        return () -> mWebView;
    }

    public IUrlLoader getUrlLoader() {
        return mWebView::loadUrl;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return (name, object) -> mWebView.addJavascriptInterface(object, name);
    }

    public IAgentWebSettings getAgentWebSettings() {
        return mBuilder.settings != null ? mBuilder.settings : () -> mWebView.getSettings();
    }

    public void destroy() {
        mBuilder.parent.removeView(mWebView);
        if (mErrorView != null) {
            mBuilder.parent.removeView(mErrorView);
        }
        mWebView.destroy();
    }

    /** Main frame failed: the error layout takes the WebView's place; a click on it reloads. */
    void showErrorView() {
        if (mErrorView != null) {
            return;
        }
        mErrorView = LayoutInflater.from(mBuilder.activity).inflate(mBuilder.errorLayout, mBuilder.parent, false);
        View clickView = mBuilder.errorClickId == -1 ? mErrorView : mErrorView.findViewById(mBuilder.errorClickId);
        if (clickView != null) {
            clickView.setOnClickListener(v -> {
                mBuilder.parent.removeView(mErrorView);
                mErrorView = null;
                mWebView.setVisibility(View.VISIBLE);
                mWebView.reload();
            });
        }
        mWebView.setVisibility(View.GONE);
        mBuilder.parent.addView(mErrorView, mBuilder.layoutParams);
    }

    /** Every step of the chain returns this one builder. */
    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private IAgentWebSettings settings;
        private int errorLayout;
        private int errorClickId = -1;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator() {
            return this;
        }

        /**
         * Both indicator overloads ignore their arguments and add nothing. AgentWeb itself draws a
         * progress bar at the top of the page.
         */
        public Builder useDefaultIndicator(int color, int heightDp) {
            return this;
        }

        public Builder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            return this;
        }

        public Builder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder setMainFrameErrorView(int layout, int clickId) {
            this.errorLayout = layout;
            this.errorClickId = clickId;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
