/*
 * Two-tab screen, routed at "/redpacket/MyRedPacketList", that lists red packets in a ViewPager of
 * RedpacketListFragment pages. The injected type field picks the content: 1 gives the card wallet
 * with unused and invalid tabs, and any other value gives received and sent red packets. initEvent
 * reads type, so injection must already have happened. The tab bar and the pager each listen to
 * the other so they stay on the same index.
 */
package com.dortanor.zd_hongbao.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.widget.MainToolbar;
import com.dortanor.zd_common.widget.PagerAdapter;
import com.dortanor.zd_hongbao.R;
import com.dortanor.zd_hongbao.bean.ItemEntity;
import com.dortanor.zd_hongbao.ui.fragment.RedpacketListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的红包
 */

@Route(path = "/redpacket/MyRedPacketList")
public class MyRedPacketActivity extends BaseActivity implements OnTabSelectListener, ViewPager.OnPageChangeListener {

    private MainToolbar toolbar;
    private CommonTabLayout mTabLayout;
    private ViewPager mViewPager;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    // 由 ARouter 通过 "list_type" 注入
    public int type;

    @Override
    protected void viewInject() {
        // Fills type from the "list_type" extra through the generated Autowired class.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_red_packet;
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        mTabLayout = findViewById(R.id.tab);
        mViewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void initEvent() {
        initListener();
        // Tabs and fragments are added in the same order, so tab i always matches page i.
        if (type == 1) {
            toolbar.setCenterText("我的卡包");
            mTabEntities.add(new ItemEntity("未使用"));
            mTabEntities.add(new ItemEntity("无效的"));
            mFragments.add(RedpacketListFragment.newInstance("2", 1, 1));
            mFragments.add(RedpacketListFragment.newInstance("2", 1, 2));
        } else {
            toolbar.setCenterText("我的红包");
            mTabEntities.add(new ItemEntity("收到的红包"));
            mTabEntities.add(new ItemEntity("发出的红包"));
            mFragments.add(RedpacketListFragment.newInstance("1", 0, 1));
            mFragments.add(RedpacketListFragment.newInstance("2", 0, 2));
        }
        mTabLayout.setTabData(mTabEntities);
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        // With two pages, a limit of one keeps both fragments alive while switching.
        mViewPager.setOffscreenPageLimit(1);

        mTabLayout.setCurrentTab(0);
    }

    private void initListener() {
        mTabLayout.setOnTabSelectListener(this);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The guard skips re-selecting when the page change came from a tab tap, since onTabSelect
        // already set this tab.
        if (mTabLayout.getCurrentTab() != position) {
            mTabLayout.setCurrentTab(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelect(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }
}
