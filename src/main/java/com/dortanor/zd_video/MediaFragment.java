/*
 * Shows video channels as swipeable tabs under a toolbar. Dagger injects the presenter in
 * viewInject, initView finds the toolbar, tab strip and pager, and initEvent registers listeners
 * and asks the presenter for channels. The presenter answers through showVideoChannels, which
 * builds one tab title and one list fragment per channel and binds both to the pager and the tab
 * strip. onPageSelected then keeps the strip in step with swipes.
 */
package com.dortanor.zd_video;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.dortanor.zd_common.mvp.view.BaseFragment;
import com.dortanor.zd_common.widget.MainToolbar;
import com.dortanor.zd_common.widget.PagerAdapter;
import com.dortanor.zd_video.bean.ChannelBean;
import com.dortanor.zd_video.contract.MediaMainContract;
import com.dortanor.zd_video.di.DaggerVideoComponent;
import com.dortanor.zd_video.fragment.VideoListFragment;
import com.dortanor.zd_video.presenter.MediaMainPresenter;

import java.util.ArrayList;
import java.util.List;

public class MediaFragment extends BaseFragment<MediaMainPresenter> implements MediaMainContract.View, ViewPager.OnPageChangeListener {

    private MainToolbar toolbar;
    private ViewPager viewPager;
    private SlidingTabLayout mTab;

    private List<ChannelBean> myChannels = new ArrayList<>();
    private String[] tabTitles;

    public static MediaFragment newInstance() {
        return new MediaFragment();
    }

    @Override
    protected void viewInject() {
        // Builds the video component on the shared app component; this must run before initEvent,
        // because initEvent calls mPresenter.
        DaggerVideoComponent.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_media;
    }

    @Override
    protected void initView() {
        toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.getTvSearch().setText("看点啥");
        mTab = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
    }

    @Override
    protected void initEvent() {
        viewPager.addOnPageChangeListener(this);
        toolbar.setRight2ClickListener(new MainToolbar.RightAction2ClickListener() {

            @Override
            public void right2ClickListener() {

            }
        });
        toolbar.setSearchClickListener(new MainToolbar.ToolbarSearchClickListener() {
            @Override
            public void searchClickListener() {
            }
        });
        // This is the last step of setup, so the pager and tab strip found in initView already
        // exist when the channels come back.
        mPresenter.getVideoChannels();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only moves the strip when it is out of step, so a tab tap that already changed the page
        // is not applied a second time.
        if (mTab.getCurrentTab() != position) {
            mTab.setCurrentTab(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public void showVideoChannels(List<ChannelBean> videoChannels) {
        myChannels = videoChannels;
        tabTitles = new String[videoChannels.size()];
        // Cleared first so a second channel list replaces the pages rather than adding to them.
        mFragments.clear();
        for (int i = 0; i < myChannels.size(); i++) {
            tabTitles[i] = myChannels.get(i).getValue();
            mFragments.add(VideoListFragment.newInstance());
        }
        PagerAdapter pagerAdapter = new PagerAdapter(getChildFragmentManager(), mFragments);
        viewPager.setAdapter(pagerAdapter);
        mTab.setViewPager(viewPager, tabTitles);
        // Opens on the second tab; with channels [A, B, C] the pager shows B first.
        viewPager.setCurrentItem(1);
    }
}
