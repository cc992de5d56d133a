// Stand-in for AgentWeb's WebCreator (not served by the registry): gives the WebView AgentWeb created.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
