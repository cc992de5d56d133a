// Stand-in for AgentWeb's WebLifeCycle (not served by the registry): the WebView's lifecycle calls.
package com.just.agentweb;

public interface WebLifeCycle {
    void onDestroy();
}
