/*
 * Shows one web page inside the fragment with AgentWeb, chosen by an integer type passed through
 * newInstance. onCreate reads type from the arguments, and initView maps it to a fixed URL and
 * prepares an AgentWeb inside the fl_web frame with a default progress indicator. lazyData then
 * loads that URL and turns on JavaScript, wide viewport and overview mode. The prepared instance
 * waits in preAgentWeb until lazyData turns it into mAgentWeb, and onDestroyView tears it down
 * through the AgentWeb lifecycle only if loading was started.
 */
package com.dortanor.zd_video.fragment;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.dortanor.zd_common.mvp.view.LazyFragment;
import com.dortanor.zd_video.R;

/**
 * Use the {@link VideoLiveFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class VideoLiveFragment extends LazyFragment {

    /**
     * The key name is "param1" but it stores the int type.
     */
    private static final String ARG_TYPE = "param1";
    private AgentWeb mAgentWeb;

    /**
     * Set in initView from type; values outside 0 to 3 leave it null.
     */
    public String url;
    private int type;
    private FrameLayout mFlWeb;
    private AgentWeb.PreAgentWeb preAgentWeb;

    public VideoLiveFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment VideoLiveFragment.
     */
    public static VideoLiveFragment newInstance(int type) {
        VideoLiveFragment fragment = new VideoLiveFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE);
        }
    }

    @Override
    protected void viewInject() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_live;
    }

    @Override
    protected void initView() {
        // Types 0 to 3 follow the tab order that showVideoChannels builds in the host fragments,
        // which pass the tab index as type.
        if (type == 0) {
            url = "https://m.ixigua.com/";
        } else if (type == 1) {
            url = "https://haokan.baidu.com/";
        } else if (type == 2) {
            url = "https://www.youku.com/";
        } else if (type == 3) {
            url = "https://www.bilibili.com/";
        }

        mFlWeb = rootView.findViewById(R.id.fl_web);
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

    }

    /**
     * Field initializers run when the fragment is constructed, so both clients exist before
     * initView hands them to AgentWeb; each override only forwards to super.
     */
    private WebViewClient mWebClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    public void onDestroyView() {
        // mAgentWeb stays null until lazyData has run, so the destroy call is skipped in that
        // case.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void lazyData() {
        // go starts loading the URL; the web settings below are changed after that call.
        mAgentWeb = preAgentWeb.go(url);
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);
    }
}
