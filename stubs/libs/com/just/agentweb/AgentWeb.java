// Stand-in for AgentWeb (not served by the registry): builds a real android.webkit.WebView into the given parent,
// with the caller's clients and JavaScript interfaces, loads the URL on go(url) and navigates back.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

public final class AgentWeb implements WebCreator, IAgentWebSettings, WebLifeCycle {
    private final WebView mWebView;

    private AgentWeb(WebView webView) {
        mWebView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public WebCreator getWebCreator() {
        return this;
    }

    public IAgentWebSettings getAgentWebSettings() {
        return this;
    }

    public WebLifeCycle getWebLifeCycle() {
        return this;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public WebSettings getWebSettings() {
        return mWebView.getSettings();
    }

    @Override
    public void onDestroy() {
        mWebView.stopLoading();
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.destroy();
    }

    /** Goes back in the page history; false when there is nothing to go back to. */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public static final class AgentBuilder {
        private final Activity mActivity;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public CommonBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            return new CommonBuilder(mActivity, parent, lp);
        }
    }

    public static final class CommonBuilder {
        private final WebView mWebView;
        private final ViewGroup mParent;
        private final ViewGroup.LayoutParams mLayoutParams;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp) {
            mWebView = new WebView(activity);
            mParent = parent;
            mLayoutParams = lp;
        }

        /** The progress indicator is not drawn. */
        public CommonBuilder useDefaultIndicator() {
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            mWebView.setWebViewClient(client);
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            mWebView.setWebChromeClient(client);
            return this;
        }

        @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
        public CommonBuilder addJavascriptInterface(String name, Object object) {
            mWebView.addJavascriptInterface(object, name);
            return this;
        }

        @SuppressLint("SetJavaScriptEnabled")
        public PreAgentWeb createAgentWeb() {
            // Only JavaScript and DOM storage are switched on here, whereas AgentWeb itself
            // applies a wider set of default WebSettings.
            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            mParent.addView(mWebView, mLayoutParams);
            return new PreAgentWeb(new AgentWeb(mWebView));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) {
                mAgentWeb.mWebView.loadUrl(url);
            }
            return mAgentWeb;
        }
    }
}
