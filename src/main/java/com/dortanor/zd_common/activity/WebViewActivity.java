/*
 * Loads a URL taken from the intent into an AgentWeb-managed WebView inside fl_web, under a
 * toolbar that shows the page title. The toolbar's left button and the hardware back key both go
 * back through the web history first, and leave the activity only when there is no page to go back
 * to. initView reads the extras and builds preAgentWeb with the two client fields and a JavaScript
 * bridge. initEvent then starts the load, which assigns mAgentWeb, so both back handlers depend on
 * initEvent having run. When the activity was opened with Intent_Key set to "RedPacketActivity",
 * leaving it sets result code 666 first.
 */
package com.dortanor.zd_common.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.R;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.webview.WebAppInterface;
import com.dortanor.zd_common.widget.MainToolbar;

public class WebViewActivity extends BaseActivity{

    public String url;
    FrameLayout mFlWeb;
    MainToolbar mToolbar;
    private AgentWeb mAgentWeb;
    private AgentWeb.PreAgentWeb preAgentWeb;
    private String fromType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        url = getIntent().getStringExtra("Intent_web_url");
        // Only ever compared with "RedPacketActivity" when leaving; if the extra is absent it is
        // null, and TextUtils.equals treats that as not equal.
        fromType = getIntent().getStringExtra("Intent_Key");
        mFlWeb = findViewById(R.id.fl_web);
        mToolbar = findViewById(R.id.bar_web);
        // The mWebClient and mWebChromeClient field initializers run at construction, so both are
        // non-null when passed here; the bridge is exposed to page scripts under the name Android.
        preAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mFlWeb, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(mWebClient)
                .setWebChromeClient(mWebChromeClient)
                .addJavascriptInterface("Android", new WebAppInterface(this))
                .createAgentWeb()
                .ready();
    }

    @Override
    protected void viewInject() {

    }

    @Override
    protected void initEvent() {
        mToolbar.setLeftClickListener(new MainToolbar.ToolbarLeftClickListener() {
            @Override
            public void leftClickListener() {
                // Steps back within the page history while there is any, and only closes the
                // activity once there is none.
                if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
                    mAgentWeb.back();
                } else {
                    // setResult has to come before onBackPressed so the code is already set when
                    // the activity finishes.
                    if (TextUtils.equals(fromType,"RedPacketActivity")){
                        setResult(666);
                    }
                    onBackPressed();
                }
            }
        });
        mToolbar.setClActionRootVisible(View.GONE);
        // go starts loading url and returns the AgentWeb instance the back handlers use; mAgentWeb
        // stays null until this line runs.
        mAgentWeb = preAgentWeb.go(url);
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        // Wide viewport together with overview mode lays the page out at its own viewport width
        // and then zooms out so that it fits the screen width.
        mAgentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);

    }

    private WebViewClient mWebClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            CookieManager.getInstance().getCookie(url);

            super.onPageFinished(view, url);
        }
    };

    /**
     * Splits the stored cookie string on semicolons and writes each name=value pair into the
     * WebView CookieManager for the host of url. For example, "sid=abc;uid=7" gives two setCookie
     * calls, one with "sid=abc" and one with "uid=7". Nothing is written when the stored string is
     * null or empty.
     */
    public void setCookies(String url) {
        String cookie = CommonConfig.getInstance().getCookie();

        if (!TextUtils.isEmpty(cookie)) {
            String[] cookies = cookie.split(";");
            for (int i = 0; i < cookies.length; i++) {
                int eq = cookies[i].indexOf("=");
                String name = cookies[i].substring(0, eq);
                String value = cookies[i].substring(eq + 1, cookies[i].length());
                String cookieString = name + "=" + value;
                CookieManager.getInstance().setCookie(getDomain(url), cookieString);
            }
        }
    }

    /* 分析域名 */
    private String getDomain(String url) {
        url = url.replace("http://", "");
        url = url.replace("https://", "");
        if (url.contains("/")) {
            int i = url.indexOf('/');
            url = url.substring(0, i);

        }
        return url;
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Shows each page's title in the toolbar as soon as the WebView reports it.
            mToolbar.setCenterText(title);
        }

    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Uses the same back logic as the toolbar's left button: web history first, then leave
        // with the optional result code.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mAgentWeb.getWebCreator().getWebView().canGoBack()){
                mAgentWeb.back();
            }
            else{
                if (TextUtils.equals(fromType,"RedPacketActivity")){
                    setResult(666);
                }
                onBackPressed();
            }

        }
        return false;
    }

}
