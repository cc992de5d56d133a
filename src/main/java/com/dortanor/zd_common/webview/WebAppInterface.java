/*
 * Gives page JavaScript one call, sendUrl, which starts WebViewActivity from the stored context
 * with the URL in the Intent_web_url extra.
 */
package com.dortanor.zd_common.webview;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.dortanor.zd_common.activity.WebViewActivity;

public class WebAppInterface {

    Context mContext;

    public WebAppInterface(Context c) {
        mContext = c;
    }

    @JavascriptInterface
    public void sendUrl(String url) {
        mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("Intent_web_url", url));
    }
}
