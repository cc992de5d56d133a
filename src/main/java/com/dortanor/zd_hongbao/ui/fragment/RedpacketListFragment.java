/*
 * Shows one paged list, either coupons or red packets received or sent, chosen by the three
 * arguments set in newInstance. Pull-to-refresh resets pageNum to 1 and load-more advances it,
 * then loadData routes to one of three presenter calls. The presenter answers through the show
 * callbacks, which replace or append adapter data depending on whether the refresh layout is
 * refreshing or loading, then close the matching indicator. lazyData starts the first load with an
 * auto refresh, and only the red-packet adapter can carry the totals header.
 */
package com.dortanor.zd_hongbao.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_common.mvp.view.LazyFragment;
import com.dortanor.zd_hongbao.R;
import com.dortanor.zd_hongbao.adapter.CouponsListAdapter;
import com.dortanor.zd_hongbao.adapter.RedpacketListAdapter;
import com.dortanor.zd_hongbao.bean.CouponsBean;
import com.dortanor.zd_hongbao.bean.ReceivePacketRes;
import com.dortanor.zd_hongbao.bean.RedPacket;
import com.dortanor.zd_hongbao.contract.PacketCouponContract;
import com.dortanor.zd_hongbao.di.DaggerHBComponent;
import com.dortanor.zd_hongbao.presenter.PacketCouponPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 我的红包列表
 **/
public class RedpacketListFragment extends LazyFragment<PacketCouponPresenter> implements PacketCouponContract.View {

    private static final String ARG_SHOW_HEADER = "param1"; // "1" 时显示统计头部
    private static final String ARG_LIST_TYPE = "param2"; // 1=饭票列表 其他=红包列表
    private static final String ARG_API_TYPE = "param3"; // 1= 收到的列表  2=发出的列表

    /**
     * Set only when arguments exist; initEvent calls equals on it, so the fragment must be created
     * through newInstance with a non-null value.
     */
    private String showHeader;

    /**
     * Decides both which adapter the RecyclerView gets and which presenter call loadData makes, so
     * the two always agree.
     */
    private int type;
    /**
     * Passed to the red-packet adapter and to getCouponsList, and splits red packets into received
     * and sent calls in loadData.
     */
    private int apiType;

    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mRecView; // 展示数据的recyclerview

    private View mEmptyView;

    private RedpacketListAdapter mAdapter;

    /**
     * Initial backing list for mAdapter; each refresh replaces this reference, while load-more
     * appends through the adapter instead.
     */
    private List<RedPacket> mData = new ArrayList<>();
    private List<CouponsBean> couponsBeans = new ArrayList<>();

    private CouponsListAdapter couponsListAdapter;

    private View headerView;
    private TextView tv_total_coupon; // 累计获得饭票
    private TextView tv_total_cash; // 累计获得现金

    /**
     * Page to request, starting at 1; compared with getTotalPage to decide when no pages remain.
     */
    private int pageNum = 1;

    public static RedpacketListFragment newInstance(String showHeader, int listType, int apiType) {
        RedpacketListFragment fragment = new RedpacketListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SHOW_HEADER, showHeader);
        args.putInt(ARG_LIST_TYPE, listType);
        args.putInt(ARG_API_TYPE, apiType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            showHeader = getArguments().getString(ARG_SHOW_HEADER);
            type = getArguments().getInt(ARG_LIST_TYPE);
            apiType = getArguments().getInt(ARG_API_TYPE);
        }
    }

    @Override
    protected void viewInject() {
        DaggerHBComponent.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_redpacket_list;
    }

    @Override
    protected void initView() {
        // Header and empty views are inflated with no parent and only attached later, when handed
        // to an adapter.
        headerView = getLayoutInflater().inflate(R.layout.header_red_packet_list, null);
        tv_total_coupon = headerView.findViewById(R.id.tv_total_coupon);
        tv_total_cash = headerView.findViewById(R.id.tv_total_cash);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_content, null);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecView = rootView.findViewById(R.id.mDataRv);
        mRecView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initEvent() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh always restarts at page 1, so the response replaces the list instead of
            // appending to it.
            pageNum = 1;
            loadData();
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request: after pages 1 and 2 have loaded, a load-more asks
            // for page 3.
            pageNum++;
            loadData();
        });
        // Both adapters are always built, but only the one picked below is set on the
        // RecyclerView.
        mAdapter = new RedpacketListAdapter(R.layout.item_red_packet, mData, apiType);
        couponsListAdapter = new CouponsListAdapter(R.layout.item_red_packet, couponsBeans);

        // The header goes only on the red-packet adapter, so a coupon list never shows it even
        // with "1".
        if (showHeader.equals("1")) {
            mAdapter.addHeaderView(headerView);
        }
        mRecView.setAdapter(type == 1 ? couponsListAdapter : mAdapter);
    }

    private void loadData() {
        // Coupons use a single presenter call for both directions, passing apiType along.
        if (type == 1) {
            mPresenter.getCouponsList(pageNum, apiType);
        } else {
            if (apiType == 1) {//收到的列表
                mPresenter.getReceivePacketList(pageNum);
            } else {//发出的列表
                mPresenter.getSendPacketList(pageNum);
            }
        }
    }

    @Override
    public void lazyData() {
        // autoRefresh fires the refresh listener, so the first page loads through the same path as
        // a manual pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void showReceivePacketList(ReceivePacketRes<RedPacket> receivePacketRes) {
        // A null response closes both indicators and marks that there is no more data, so
        // load-more stops offering further pages.
        if (receivePacketRes == null) {
            mAdapter.setEmptyView(mEmptyView);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }

        parsePacketData(receivePacketRes.getPageInfo());

        // The totals are written even when the header is not attached, because the header views
        // exist from initView.
        tv_total_coupon.setText(String.valueOf(receivePacketRes.getTicketMemberNum()));
        tv_total_cash.setText(receivePacketRes.getRedPacketTotalAmount());
    }

    @Override
    public void showSendPacketList(ListRes<RedPacket> RedPacketRes) {
        parsePacketData(RedPacketRes);
    }

    @Override
    public void showCouponsList(ListRes<CouponsBean> listRes) {
        if (listRes == null) {
            couponsListAdapter.setEmptyView(mEmptyView);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }

        // The layout state tells which request this answers: Loading appends a page, and anything
        // else replaces the list.
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            // Example: pageNum 3 with getTotalPage 3 ends load-more with no more data, while page
            // 2 of 3 just finishes loading.
            if (pageNum >= listRes.getTotalPage()) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore(true);
            }
            couponsListAdapter.addData(listRes.getList());
        } else {
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh(true);
            }
            // Keeps the field pointing at the list the adapter now shows.
            couponsBeans = listRes.getList();
            couponsListAdapter.setNewData(couponsBeans);

            // Also checked on refresh, so a single-page result (page 1 of 1) blocks load-more at
            // once.
            if (pageNum >= listRes.getTotalPage()) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }

            // The empty view is set only when the first page comes back with no items.
            if (listRes.getList().size() == 0) {
                couponsListAdapter.setEmptyView(mEmptyView);
            }
        }
    }

    //解析列表数据
    private void parsePacketData(ListRes<RedPacket> listRes) {
        // Mirrors showCouponsList for mAdapter and serves both the received and the sent
        // red-packet responses.
        if (listRes == null) {
            mAdapter.setEmptyView(mEmptyView);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }

        if (mRefreshLayout.getState() == RefreshState.Loading) {
            if (pageNum >= listRes.getTotalPage()) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore(true);
            }
            mAdapter.addData(listRes.getList());
        } else {
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh(true);
            }
            mData = listRes.getList();
            mAdapter.setNewData(mData);

            if (pageNum >= listRes.getTotalPage()) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }

            if (listRes.getList().size() == 0) {
                mAdapter.setEmptyView(mEmptyView);
            }
        }
    }
}
