/*
 * Shows the product categories found under one merchant and secondId as tabs over a view pager,
 * with one GoodsFragment per category. initListener checks the intent extras and asks the
 * presenter for the categories; setThreeClassify rebuilds the tabs and pages from the answer, and
 * pull-to-refresh repeats that request. Load-more is handed to the fragment behind the current
 * tab, and a FinishLoadEvent received over EventBus ends the layout's load-more animation through
 * finishLoadMore. threePosition remembers the selected page so that a rebuild returns to it.
 */
package com.dortanor.zd_mall.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.mvp.view.BaseFragment;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.adapter.ShoppingPagerAdapter;
import com.dortanor.zd_mall.bean.api.FinishLoadEvent;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.store.CommodityClassifyEntity;
import com.dortanor.zd_mall.bean.taodian.ShoppingEntity;
import com.dortanor.zd_mall.contract.ShoppingGoodsContract;
import com.dortanor.zd_mall.di.DaggerMallComponent;
import com.dortanor.zd_mall.fragment.GoodsFragment;
import com.dortanor.zd_mall.presenter.ShoppingGoodsPresenter;
import com.dortanor.zd_mall.widget.MSlidingTabLayout;
import com.dortanor.zd_mall.widget.MyViewPager;
import com.dortanor.zd_mall.widget.SearchToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingActivity extends BaseActivity<ShoppingGoodsPresenter> implements
        BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener, ShoppingGoodsContract.View {

    public static final String SHOP_FRUIT = "fruit";
    public static final String SHOP_HALF = "half";
    public static final String SHOP_HOT = "hot";
    public static final String SHOP_MENU = "menu";
    public static final String SHOP_PARITY = "parity";
    public static final String SHOP_SPECIAL = "special";

    SearchToolbar mToolbar;
    SmartRefreshLayout mRefreshLayout;
    MSlidingTabLayout mTabSlide;
    MyViewPager mVpGoods;
    private String merchantId;
    private String secondId;
    private String title;
    private ShoppingPagerAdapter mGoodsAdapter;

    /**
     * Refilled in place by setThreeClassify, in the same order as titlesList, so tab i, page i and
     * fragment i match.
     */
    private List<BaseFragment> mGoodsFragments = new ArrayList<>();
    List<String> titlesList = new ArrayList<>();

    private int pageNum = 1;
    private int totalPage = 1;
    private List<ShoppingEntity> mData = new ArrayList<>();
    /**
     * Updated by both the tab listener and the page listener, and restored as the current page
     * after each rebuild.
     */
    private int threePosition = 0;

    @Override
    protected void viewInject() {
        DaggerMallComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping;
    }

    @Override
    protected void initView() {
        mToolbar = (SearchToolbar) findViewById(R.id.toolbar_shopping);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_shopping_list);
        mTabSlide = (MSlidingTabLayout) findViewById(R.id.classify_tab);
        mVpGoods = (MyViewPager) findViewById(R.id.viewPager);
        // Registered here and unregistered in onDestroy; eventFinishLoad only receives events
        // while registered.
        EventBus.getDefault().register(this);

        // "name" gives the toolbar title; "MERCHANT_ID" and "categorySecondId" are both required
        // by the check in initListener.
        title = getIntent().getStringExtra("name");
        merchantId = getIntent().getStringExtra("MERCHANT_ID");
        secondId = getIntent().getStringExtra("categorySecondId");
        mToolbar.setMidText(title);
    }

    /**
     * Acts only while the layout is Loading, so an event arriving in any other state changes
     * nothing; true shows the no-more-data footer, false ends the load normally.
     */
    public void finishLoadMore(boolean isNoMore) {
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            if (isNoMore) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore(true);
            }
        }
    }

    @Override
    protected void initEvent() {
        initListener();
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mTabSlide.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                threePosition = position;
                // Switching tabs ends any load-more still running for the previous tab as a normal
                // finish.
                finishLoadMore(false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mVpGoods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                threePosition = position;
                // Clears a no-more-data mark left by the previous page, so the newly selected page
                // can load more again.
                mRefreshLayout.resetNoMoreData();
                mVpGoods.updateHeight(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Either extra missing shows a toast and closes the screen before any request; the return
        // keeps getThreeClassify from being called.
        if (TextUtils.isEmpty(merchantId) || TextUtils.isEmpty(secondId)) {
            showToast("参数有误");
            finish();
            return;
        }
        mPresenter.getThreeClassify(merchantId, secondId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventFinishLoad(FinishLoadEvent event) {
        // Null events are ignored; otherwise the fragment's no-more flag decides how load-more
        // ends.
        if (event != null) {
            finishLoadMore(event.isNoMoreData());
        }
    }

    @Override
    public void setThreeClassify(List<CommodityClassifyEntity> entities) {
        // A refresh is ended as successful whatever the answer holds.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(true);
        }

        // With no categories the tabs are hidden and load-more is turned off, while the pager
        // keeps whatever pages it already had.
        if (entities.size() == 0) {
            mTabSlide.setVisibility(View.GONE);
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        mTabSlide.setVisibility(View.VISIBLE);
        mRefreshLayout.setEnableLoadMore(true);
        mGoodsFragments.clear();
        titlesList.clear();
        int index = 0;
        for (CommodityClassifyEntity entity : entities) {
            titlesList.add(entity.getClassifyName());
            // Each fragment receives its own page index and category id; the final argument is
            // always an empty string here.
            mGoodsFragments.add(GoodsFragment.newInstance(mVpGoods, index, merchantId, entity.getClassifyId(), ""));
            index++;
        }
        // The array is sized to the entity count, so toArray fills it and returns that same array.
        String[] titlesArray = new String[entities.size()];
        String[] titles=titlesList.toArray(titlesArray);

        // The first answer creates the adapter; later answers reuse it and notify it after the
        // fragment list has been refilled.
        if (mGoodsAdapter == null) {
            mGoodsAdapter = new ShoppingPagerAdapter(getSupportFragmentManager(), mGoodsFragments);
            mVpGoods.setAdapter(mGoodsAdapter);
        } else {
            mGoodsAdapter.notifyDataSetChanged();
        }
        mTabSlide.setViewPager(mVpGoods, titles);
        // The offscreen limit equals the page count, so the pager keeps every category fragment
        // alive instead of recreating it on return.
        mVpGoods.setOffscreenPageLimit(mGoodsFragments.size());
        mVpGoods.setCurrentItem(threePosition);
        mVpGoods.updateHeight(threePosition);

    }

    @Override
    public void detailsHtml(String htmlUrl) {
    }

    @Override
    public void moduleGoods(ListRes<ShoppingEntity> listRes, int position) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The cast holds because setThreeClassify adds only GoodsFragment instances; the chosen
        // fragment then reports its end through a FinishLoadEvent.
        int curPosition = mTabSlide.getCurrentTab();
        if (mGoodsFragments.get(curPosition) != null) {
            ((GoodsFragment) mGoodsFragments.get(curPosition)).loadMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.getThreeClassify(merchantId, secondId);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mPresenter.detailsWeb(mData.get(position).getNumIid());
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so no event reaches the activity while it is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
