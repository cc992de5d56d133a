/*
 * Shows the user's orders as tabs, one OrderListFragment per order state. A ViewPager pages the
 * fragments and a SlidingTabLayout labels them from TITLES. initEvent registers nothing.
 */
package com.dortanor.zd_mall.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.router.Routes;
import com.dortanor.zd_common.widget.PagerAdapter;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.di.DaggerMallComponent;
import com.dortanor.zd_mall.fragment.OrderListFragment;
import com.dortanor.zd_mall.presenter.OrderListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单：按订单状态分页签（0 全部、1 待付款、5 待提货、6 退款中），每页一个 OrderListFragment
 */
@Route(path = Routes.SuperMall.PAGE_MALL_ORDER_LIST)
public class OrderListActivity extends BaseActivity<OrderListPresenter> {
    /**
     * TITLES and STATES pair by index, so tab i shows TITLES[i] for state STATES[i]. Both arrays
     * must keep the same length.
     */
    private static final String[] TITLES = {"全部", "待付款", "待提货", "退款中"};
    private static final int[] STATES = {0, 1, 5, 6};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void viewInject() {
        DaggerMallComponent.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected void initView() {
        List<Fragment> fragments = new ArrayList<>();
        for (int state : STATES) {
            fragments.add(OrderListFragment.newInstance(state));
        }
        ViewPager viewPager = findViewById(R.id.vp_order_list);
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments));
        // Sets the limit to the page count, 4 here, so all order pages stay alive and switching
        // tabs does not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());
        SlidingTabLayout tabLayout = findViewById(R.id.tab_order_list);
        tabLayout.setViewPager(viewPager, TITLES);
    }

    @Override
    protected void initEvent() {
    }
}
