// Stand-in for AgentWeb's IAgentWebSettings (not served by the registry): gives the WebView's WebSettings.
package com.just.agentweb;

import android.webkit.WebSettings;

public interface IAgentWebSettings {
    WebSettings getWebSettings();
}
