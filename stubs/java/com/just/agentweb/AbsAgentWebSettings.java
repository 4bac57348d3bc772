/** Stand-in for AgentWeb's AbsAgentWebSettings (keeps the WebView's settings). Not the real AgentWeb. */
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings implements IAgentWebSettings {

    private WebSettings mWebSettings;

    /** Called by AgentWeb once the WebView exists, before the first load. */
    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);

    public IAgentWebSettings toSetting(WebView webView) {
        mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return mWebSettings;
    }
}
