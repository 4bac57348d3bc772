/** Stand-in for AgentWeb's WebChromeClient (a plain android.webkit.WebChromeClient). Not the real AgentWeb. */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
