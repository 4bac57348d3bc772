/** Stand-in for AgentWeb's IAgentWebSettings (gives the WebView's settings). Not the real AgentWeb. */
package com.just.agentweb;

import android.webkit.WebSettings;

public interface IAgentWebSettings {

    WebSettings getWebSettings();
}
