/*
 * Builds a four-tab video screen: a CommonTabLayout above a ViewPager whose pages are
 * VideoLiveFragment instances of types 0 to 3, labeled by myChannel. Tab selection sets the pager
 * item, and page selection updates the tab only when it is not already current. initEvent chooses
 * the toolbar from the url argument: one of two known URLs sets a center title, and anything else,
 * including no argument, reveals the left icon and makes it call onBackPressed. The tabs and pages
 * are created in lazyData.
 */
package com.dortanor.zd_video.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dortanor.zd_common.mvp.view.LazyFragment;
import com.dortanor.zd_common.widget.MainToolbar;
import com.dortanor.zd_common.widget.PagerAdapter;
import com.dortanor.zd_video.R;
import com.dortanor.zd_video.bean.TabEntity;

import java.util.ArrayList;

public class VideoWebFragment2 extends LazyFragment implements ViewPager.OnPageChangeListener {
    private CommonTabLayout mTab;
    private ViewPager viewPager;
    private MainToolbar mToolbar;

    /**
     * Kept in step by showVideoChannels: the tab at index i and the page at index i describe the
     * same channel.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public String url;
    private String[] myChannel = {"西瓜视频", "好看视频", "优酷视频", "哔哩哔哩"};
    /**
     * Set only in initEvent's fallback branch; while false, the toolbar's left click does nothing.
     */
    private boolean isNotMain;

    public VideoWebFragment2() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("Intent_web_url");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_web;
    }

    @Override
    protected void initView() {
        mToolbar = rootView.findViewById(R.id.bar_web);
        mTab = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(this);
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initEvent() {
        // A null url compares unequal to both strings and ends up in the else branch.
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
                if (isNotMain) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void lazyData() {
        showVideoChannels();
    }

    @Override
    protected void viewInject() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Avoids resetting the tab when it already matches the pager position.
        if (mTab.getCurrentTab() != position) {
            mTab.setCurrentTab(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Clearing before refilling keeps exactly one tab and one page per name, e.g. four each, even
     * if this runs more than once. The adapter uses the child fragment manager because the pages
     * live inside this fragment.
     */
    public void showVideoChannels() {
        mTabEntities.clear();
        for (int i = 0; i < myChannel.length; i++) {
            mTabEntities.add(new TabEntity(myChannel[i]));
        }
        mFragments.clear();
        for (int i = 0; i < myChannel.length; i++) {
            mFragments.add(VideoLiveFragment.newInstance(i));
        }
        mTab.setTabData(mTabEntities);
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(), mFragments);
        viewPager.setAdapter(adapter);
    }

}
