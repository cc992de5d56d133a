// Stand-in for AgentWeb's WebViewClient (not served by the registry): the platform WebViewClient under AgentWeb's name.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
