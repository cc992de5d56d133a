/*
 * Searches one merchant's goods by keyword and shows them in a three-column grid with
 * pull-to-refresh and paging. A search click, a refresh and a load-more each call the presenter's
 * searchGoods with the stored keyword, pageNum and merchantId. The presenter answers through
 * getSearchGoods, which appends a page or replaces the list depending on the refresh layout's
 * state at that moment. totalPage from each answer bounds later load-more requests. Tapping an
 * item opens its details; tapping a child view inside an item posts the bean on EventBus and adds
 * one unit of it to the cart.
 */
package com.dortanor.zd_mall.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.adapter.ShoppingGoodsAdapter;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.taodian.ShoppingEntity;
import com.dortanor.zd_mall.constants.Constants;
import com.dortanor.zd_mall.contract.RebateChildContract;
import com.dortanor.zd_mall.di.DaggerMallComponent;
import com.dortanor.zd_mall.presenter.RebateChildPresenter;
import com.dortanor.zd_mall.widget.KeyboardUtils;
import com.dortanor.zd_mall.widget.SearchToolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：搜索
 */
public class RebateSearchActivity extends BaseActivity<RebateChildPresenter> implements OnRefreshListener, OnLoadMoreListener, RebateChildContract.View {

    SearchToolbar mToolbar;
    RecyclerView mRecView;
    SmartRefreshLayout mRefreshLayout;

    private ShoppingGoodsAdapter mAdapter;
    /**
     * Backing list given to the adapter at construction; both item click handlers read beans from
     * it by adapter position.
     */
    private List<CommodityBean> mData = new ArrayList<>();
    private String merchantId;
    /**
     * 1-based page of the latest request; a new search or a refresh sets it back to 1, and
     * load-more raises it only while it is below totalPage.
     */
    private int pageNum = 1;
    private String keyword;
    /**
     * Starts at 1, so before any answer arrives onLoadMore sees 1 < 1 as false and ends with no
     * more data instead of requesting a page.
     */
    private int totalPage = 1;
    /**
     * Stays null when Constants holds no user entity, and is then passed as null to addGoodToCart.
     */
    private String userPhone;

    @Override
    protected void viewInject() {
        // Fills mPresenter through the mall component; it must run before any listener below calls
        // the presenter.
        DaggerMallComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rebate_search;
    }

    @Override
    protected void initView() {
        mToolbar = (SearchToolbar) findViewById(R.id.toolbar_rebate_search);
        mRecView = (RecyclerView) findViewById(R.id.rv_rebate_search);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_rebate_search);
        mToolbar.setEditHintText(getString(R.string.shopping_search_hint));
        mToolbar.clickEditText();
        // Hides the keyboard before going back, so it does not stay open over the previous screen.
        mToolbar.setRightClickListener(() -> {
            KeyboardUtils.hideInputMethod(mActivity);
            onBackPressed();
        });

        // Three columns; item change animations are switched off on the next line, so items
        // updated in place are not cross-faded.
        mRecView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        ((SimpleItemAnimator) Objects.requireNonNull(mRecView.getItemAnimator())).setSupportsChangeAnimations(false);

        // Read from the "merchantId" extra; it may be null and is passed as is to every search and
        // to the details screen.
        merchantId = getIntent().getStringExtra("merchantId");
        if (Constants.getInstance().getUserEntity() != null) {
            userPhone = Constants.getInstance().getUserEntity().getUserPhone();
        }
    }

    @Override
    protected void initEvent() {
        mAdapter = new ShoppingGoodsAdapter(R.layout.item_shopping_goods, mData);
        mRecView.setAdapter(mAdapter);
        initListener();
    }

    private void initListener() {
        mToolbar.setEditTextListener(new SearchToolbar.ToolbarEditTextListener() {
            @Override
            public void textChange(String editText) {

            }

            @Override
            public void clickSearch(String editText) {
                keyword = editText;
                // a new keyword starts again from the first page
                pageNum = 1;
                // The answer reaches getSearchGoods; because the layout is then neither Loading
                // nor Refreshing, the shown list is replaced rather than appended to.
                mPresenter.searchGoods(editText, pageNum, 2, merchantId, false);
            }

            @Override
            public void onFocusChange(boolean hasFocus, String editText) {

            }

        });
        // Sends the tapped bean under "name", the merchant id under "MERCHANT_ID" and a null list
        // under "key2".
        mAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(mActivity, CommodityDetailsActivity.class)
                .putExtra("name", mData.get(position))
                .putExtra("MERCHANT_ID", merchantId)
                .putParcelableArrayListExtra("key2", null)));

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The posted bean carries its cart count plus one, as the cart request adds one unit.
                CommodityBean commodityBean = mData.get(position);
                commodityBean.setGoodsNumber(commodityBean.getGoodsNumber() + 1);
                EventBus.getDefault().post(commodityBean);
                // The count of 1 matches the single unit added to the posted bean above.
                mPresenter.addGoodToCart(commodityBean.getGoodsId(), userPhone, 1);
            }
        });
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void detailsHtml(String htmlUrl) {

    }

    @Override
    public void getList(ListRes<ShoppingEntity> shoppingEntityListRes) {

    }

    @Override
    public void getSearchGoods(ListRes<CommodityBean> commodityBeanListRes) {
        // With no answer both load-more and refresh are ended so the layout stops animating, while
        // pageNum, totalPage and the list stay as they were.
        if (commodityBeanListRes == null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
            return;
        }
        // Stored before branching so the next onLoadMore compares pageNum with the newest page
        // count.
        totalPage = commodityBeanListRes.getTotalPage();
        List<CommodityBean> list = commodityBeanListRes.getList();

        // Loading means this answer is for a load-more: for example, after page 1 of 3 a pull-up
        // requests page 2, and its goods are appended; an empty page shows the no-more-data footer
        // instead.
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(true);
            if (list.size() == 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mAdapter.addData(list);
            }
        } else {
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh(true);
            }
            // Any other state replaces the whole list, with a null list becoming an empty one.
            mData = list != null ? list : new ArrayList<>();
            mAdapter.setNewData(mData);
        }

        // An empty result shows the empty-goods layout and turns off load-more, so pulling up
        // cannot request a page that does not exist.
        if (mData.size() == 0) {
            mAdapter.setEmptyView(R.layout.layout_empty_commodity, mRecView);
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }

    }

    @Override
    public void addCartResult(String result) {
        // The result string is not read; every call shows the same success toast.
        showToast(mActivity.getString(R.string.add_cart_success));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With pageNum 2 and totalPage 3 this requests page 3; once pageNum reaches 3 the layout
        // shows no more data instead.
        if (pageNum < totalPage) {
            pageNum++;
            mPresenter.searchGoods(keyword, pageNum, 2, merchantId, true);
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads from the first page with the last searched keyword, which is still null if no
        // search has been made.
        pageNum = 1;
        mPresenter.searchGoods(keyword, pageNum, 2, merchantId, true);
    }
}
