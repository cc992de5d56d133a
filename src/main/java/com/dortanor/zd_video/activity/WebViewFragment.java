/*
 * Shows a web page in this fragment through AgentWeb, under a toolbar whose title and left arrow
 * depend on the URL passed in. onCreate reads the URL from the "Intent_web_url" argument. initView
 * builds the AgentWeb up to ready() without loading anything, and lazyData then loads the URL and
 * sets WebView options. initEvent compares the URL with two fixed addresses: those keep a fixed
 * title and the arrow walks back through web history, while any other URL loads at once, leaves
 * the screen on the arrow and takes page titles as toolbar text.
 */
package com.dortanor.zd_video.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.dortanor.zd_common.mvp.view.LazyFragment;
import com.dortanor.zd_common.widget.MainToolbar;
import com.dortanor.zd_video.R;

/**
 * web页面
 */
@Route(path = "/media/WebView")
public class WebViewFragment extends LazyFragment {

    FrameLayout mFlWeb;
    MainToolbar mToolbar;

    private AgentWeb mAgentWeb;
    private AgentWeb.PreAgentWeb preAgentWeb;
    /**
     * True for any URL other than the two fixed addresses; set only in initEvent and read by the
     * arrow click and the title callback.
     */
    private boolean isNotMain;

    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            url = getArguments().getString("Intent_web_url");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    protected void viewInject() {
    }

    @Override
    protected void initView() {
        mFlWeb = rootView.findViewById(R.id.fl_web);
        mToolbar = rootView.findViewById(R.id.bar_web);

        // Only prepares the web view inside mFlWeb; nothing loads until lazyData calls go(url).
        // The two clients are field initializers, so they already exist here.
        preAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mFlWeb, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(mWebClient)
                .setWebChromeClient(mWebChromeClient)
                .createAgentWeb()
                .ready();
    }

    @Override
    protected void initEvent() {
        // TextUtils.equals accepts null, so a missing URL argument falls through to the else
        // branch.
        if (TextUtils.equals(url, "https://www.jd.com/")) {
            mToolbar.setCenterText("购物");
        } else if (TextUtils.equals(url, "https://www.bilibili.com/")) {
            mToolbar.setCenterText("视频直播");
        } else {
            isNotMain = true;
            mToolbar.getIvLeft().setVisibility(View.VISIBLE);
        }
        mToolbar.setLeftClickListener(new MainToolbar.ToolbarLeftClickListener() {
            @Override
            public void leftClickListener() {
                // Other pages close through the activity's back handling; the fixed-address pages
                // step back inside web history instead.
                if (isNotMain) {
                    getActivity().onBackPressed();
                } else {
                    mAgentWeb.back();
                }
            }
        });

        // Only non-main pages load here; for the two fixed addresses mAgentWeb stays null until
        // lazyData runs.
        if (isNotMain) {
            lazyData();
        }
    }

    @Override
    public void onDestroyView() {
        // mAgentWeb is null if lazyData never ran, so the web lifecycle is torn down only when a
        // page was loaded.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }

        super.onDestroyView();
    }

    @Override
    public void lazyData() {
        mAgentWeb = preAgentWeb.go(url);
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);
    }

    private WebViewClient mWebClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            CookieManager cookieManager = CookieManager.getInstance();
            // This url is the callback's parameter, which hides the fragment's url field.
            String cookieStr = cookieManager.getCookie(url);
            Log.i("Cookies", "Cookies = " + cookieStr);
            super.onPageFinished(view, url);
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // On fixed-address pages the arrow appears only once the WebView has history to go
            // back to, e.g. after following one link.
            if (!isNotMain) {
                mToolbar.getIvLeft().setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
            }

            if (!TextUtils.isEmpty(title))
                if (isNotMain) mToolbar.setCenterText(title);
        }

        //拦截所有弹出框
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Cancelling and returning true keeps the dialog from showing; alert returns at once,
            // confirm reads false and prompt reads null.
            result.cancel();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            result.cancel();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                JsPromptResult result) {
            result.cancel();
            return true;
        }
    };
}
