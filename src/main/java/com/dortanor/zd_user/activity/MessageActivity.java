/*
 * Shows the user's messages in five tabs, each a MessageFragment created with its tab index from 0
 * to 4. A SlidingTabLayout and a ViewPager are linked both ways: selecting a tab moves the pager,
 * and a settled swipe moves the tab. MyPagerAdapter serves the pre-built fragments from mFragments
 * and takes page titles from the same titles array, so the two must stay the same length.
 */
package com.dortanor.zd_user.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_user.R;
import com.dortanor.zd_user.fragment.MessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 */
@SuppressWarnings({"unused", "ResultOfMethodCallIgnored"})
public class MessageActivity extends BaseActivity {

    private SlidingTabLayout mTab;
    private ViewPager viewPager;
    private List<Fragment> mFragments = new ArrayList<>();
    // Tab order is also page order; each title's index is the number passed to
    // MessageFragment.newInstance.
    private String[] titles = {"全部", "系统通知", "评论", "点赞", "@我"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        mTab = (SlidingTabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // Selecting a tab moves the pager; reselecting the current tab does nothing.
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Keeps the tab strip in step with swipes once a page has settled (offset 0);
                // mid-drag, setCurrentTab would move the pager itself. The check avoids resetting
                // the tab on every scroll frame.
                if (positionOffset == 0 && mTab.getCurrentTab() != position) {
                    mTab.setCurrentTab(position);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Clearing first means a second call to initView cannot leave more fragments than titles.
        mFragments.clear();
        for (int i = 0; i < titles.length; i++) {
            mFragments.add(MessageFragment.newInstance(i));
        }
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        // The pager already has its adapter when it is handed to the tab layout together with the
        // titles that label the tabs.
        mTab.setViewPager(viewPager, titles);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void viewInject() {

    }

    // getItem hands out the fragments built in initView; FragmentPagerAdapter asks for an item
    // only when the manager holds no fragment for that position yet.
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {

            return mFragments.get(position);
        }
    }
}
