/*
 * Shows one tab of the user's orders as a paged, pull-to-refresh list and lets the user open,
 * delete or pay for an order from it. The presenter answers through showOrderList, showWallet,
 * orderPay and deleteSuccess, and these act on the order last tapped, which the click handler
 * stores in currentOrderEntity and currentOrderPosition. Paying runs: order button, then
 * walletInfo, then showWallet opens a PayDialog. From there Alipay and WeChat submit orderPay at
 * once, while balance payment first goes through InputPayPwActivity and is submitted in
 * onActivityResult. The fragment registers with EventBus in initView and unregisters in
 * onDestroyView, and any OrderStateEvent reloads the list from page one.
 */
package com.dortanor.zd_mall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.dortanor.zd_common.BaseApp;
import com.dortanor.zd_common.mvp.view.LazyFragment;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.activity.InputPayPwActivity;
import com.dortanor.zd_mall.activity.OrderDetailsActivity;
import com.dortanor.zd_mall.activity.StoreDetailActivity;
import com.dortanor.zd_mall.adapter.OrderListAdapter;
import com.dortanor.zd_mall.bean.OrderEntity;
import com.dortanor.zd_mall.bean.WalletEntity;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.api.OrderStateEvent;
import com.dortanor.zd_mall.bean.api.WithdrawSucceedEvent;
import com.dortanor.zd_mall.constants.Constants;
import com.dortanor.zd_mall.contract.OrderListContract;
import com.dortanor.zd_mall.di.DaggerMallComponent;
import com.dortanor.zd_mall.dialog.PayDialog;
import com.dortanor.zd_mall.dialog.TipsDialog;
import com.dortanor.zd_mall.pay.PayUtils;
import com.dortanor.zd_mall.presenter.OrderListPresenter;
import com.dortanor.zd_mall.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends LazyFragment<OrderListPresenter> implements OrderListContract.View {
    RecyclerView mOrders;
    SmartRefreshLayout mRefreshLayout;
    private OrderListAdapter orderListAdapter;
    /**
     * One-based page last requested; reset to 1 by refresh, lazyData and refreshOrderList, and
     * incremented before each load-more request.
     */
    private int pageNum = 1;
    /**
     * Page count from the latest response, compared with pageNum in showOrderList to decide when
     * load-more ends.
     */
    private int totalPage = 1;
    /**
     * Read from arguments in onCreate and passed unchanged to every orderList request; stays 0 if
     * no arguments were set.
     */
    private int orderTab;
    /**
     * Same list instance handed to the adapter in initView, so every clear or addAll here must be
     * followed by notifyDataSetChanged.
     */
    private List<OrderEntity> orderEntities = new ArrayList<>();

    /**
     * Amount chosen for balance payment, held across the password-activity round trip until
     * onActivityResult submits it.
     */
    private double orderBalancePay;
    private OrderEntity currentOrderEntity;


    /**
     * The tab is stored under "orderTab", the key onCreate reads back.
     */
    public static OrderListFragment newInstance(int tab) {
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderTab", tab);
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderTab = bundle.getInt("orderTab");
        }
    }

    /**
     * Delivered on the main thread because refreshOrderList touches the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(final OrderStateEvent event) {
        refreshOrderList();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void viewInject() {
        DaggerMallComponent
                .builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycleview;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroyView so registrations stay balanced when the view
        // is recreated.
        EventBus.getDefault().register(this);
        mOrders = rootView.findViewById(R.id.recyclerView);
        mRefreshLayout = rootView.findViewById(R.id.smart_guide_new);
        mOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderListAdapter = new OrderListAdapter(R.layout.layout_order_item, orderEntities);
        mOrders.setAdapter(orderListAdapter);
        initListener();
    }

    private void initListener() {

        orderListAdapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("name", orderEntities.get(position).getOrderId()));
        });
        orderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_store_name || view.getId() == R.id.iv_store_icon) {
                startActivity(new Intent(mContext, StoreDetailActivity.class)
                        .putExtra("key2", orderEntities.get(position).getMerchantName())
                        .putExtra("name", orderEntities.get(position).getMerchantId()));
            }
            // Set for every child click, including store clicks, so the delete and pay callbacks
            // act on the order whose child view was tapped last.
            currentOrderPosition = position;
            currentOrderEntity = orderEntities.get(position);
            if (view.getId() == R.id.bt_order) {
                // Only orders with state type 1 start payment; the wallet is fetched first so the
                // dialog can show the balance.
                if (orderEntities.get(position).getOrderStateType() == 1) {
                    saleMerchantId = orderEntities.get(position).getMerchantId();
                    mPresenter.walletInfo(Constants.getInstance().getUserPhone());
                }
            } else if (view.getId() == R.id.bt_delete_order) {
                TipsDialog.newInstance("确认要删除这个订单吗？")
                        .setTipsMessage("订单删除后无法恢复")
                        .setDetermineText("删除")
                        .setDialogClickListener(() -> {
                            // Reads currentOrderEntity when the user confirms, not when the dialog
                            // was built.
                            mPresenter.deleteOrder(currentOrderEntity.getOrderId());
                        })
                        .show(getChildFragmentManager(), getClass().getSimpleName());
            }
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            mPresenter.orderList(orderTab, pageNum, true);
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request so showOrderList can compare the requested page with
            // totalPage.
            pageNum++;
            mPresenter.orderList(orderTab, pageNum, true);
        });
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void showOrderList(ListRes<OrderEntity> beanListRes) {
        if (beanListRes == null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
            return;
        }
        totalPage = beanListRes.getTotalPage();
        List<OrderEntity> temList = beanListRes.getList();
        // Page one or an active refresh replaces the list; the pageNum check also covers the first
        // lazy load, when the layout is not in the refreshing state.
        if (pageNum == 1 || mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(true);
            orderEntities.clear();
        } else if (mRefreshLayout.getState() == RefreshState.Loading) {
            // With totalPage 3, loading page 3 gives 3 >= 3 and turns off further loading; page 2
            // just finishes normally.
            if (pageNum >= totalPage) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore(true);
            }
        }

        orderEntities.addAll(temList);
        orderListAdapter.notifyDataSetChanged();
        // The empty view is set only when the merged list has no orders.
        if (orderEntities.size() == 0) {
            orderListAdapter.setEmptyView(R.layout.layout_empty_order, mOrders);
        }
    }

    @Override
    public void refreshOrderList() {
        pageNum = 1;
        // Cleared at once so stale orders are not shown while the reload is pending.
        orderEntities.clear();
        orderListAdapter.notifyDataSetChanged();
        mPresenter.orderList(orderTab, pageNum, true);
    }

    private int currentOrderPosition;

    @Override
    public void deleteSuccess() {
        showToast(getString(R.string.order_delete_success));
        // Removes the row at the position stored when the delete button was tapped.
        orderListAdapter.remove(currentOrderPosition);
    }


    private String saleMerchantId;

    @Override
    public void showWallet(WalletEntity walletEntity) {
        // A null wallet or empty balance string leads to a balance of 0 in the dialog instead of a
        // parse call.
        String balance = "";
        if (walletEntity != null) {
            balance = walletEntity.getAccountBalance();
        }
        // currentOrderEntity was set by the click handler before walletInfo was requested.
        BigDecimal orderAmount = currentOrderEntity.getTotalMoney();
        PayDialog payDialog = PayDialog.newInstance()
                .setAmount(TextUtils.isEmpty(balance) ? 0 : Double.parseDouble(balance), orderAmount.doubleValue())
                .setDialogClickListener(new PayDialog.DialogClickListener() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void payAliPay(double payValue) {
                        // payType is stored so orderPay(String) knows which payment client to
                        // start with the server's response.
                        payType = 1;
                        mPresenter.orderPay(currentOrderEntity.getOrderId(), payType, currentOrderEntity.getTotalMoney(), BigDecimal.valueOf(payValue));
                    }

                    @Override
                    public void payWeChat(double payValue) {
                        payType = 2;
                        mPresenter.orderPay(currentOrderEntity.getOrderId(), payType, currentOrderEntity.getTotalMoney(), BigDecimal.valueOf(payValue));
                    }

                    @Override
                    public void payBalance(double payValue) {
                        payType = 0;
                        // Balance payment is not submitted here; the pay password is collected
                        // first under request code 1111.
                        orderBalancePay = payValue;
                        Intent intent = new Intent(getActivity(), InputPayPwActivity.class);
                        intent.putExtra("intent_type", 1);
                        startActivityForResult(intent, 1111);
                    }
                });
        payDialog.show(requireFragmentManager(), "");
    }

    private int payType;

    @Override
    public void orderPay(String pay) {
        // An empty response only shows an error toast and leaves the order unpaid.
        if (StringUtils.isEmpty(pay)) {
            showToast("支付错误");
        } else if (TextUtils.equals("UUPay", pay)) {
            showToast("余额支付成功");
            toDetail();
        } else {
            // The order id is stored app-wide before a third-party payment; WeChat gets no result
            // callback here.
            BaseApp.getInstance().setGoodsOrderInfoId(currentOrderEntity.getOrderId());
            if (payType == 1) {
                PayUtils.getInstance(getActivity()).payAliPay(pay, new PayUtils.PayListener() {
                    @Override
                    public void onSuccess() {
                        showToast(getString(R.string.pay_success));
                        toDetail();
                    }

                    @Override
                    public void onError() {
                        showToast(getString(R.string.pay_failure));
                    }
                });
            } else if (payType == 2) {
                PayUtils.getInstance(getActivity()).payWeChat(pay);
            }
        }
    }

    private void toDetail() {
        // Posts WithdrawSucceedEvent(true) before opening the order details.
        EventBus.getDefault().post(new WithdrawSucceedEvent(true));
        Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
        intent.putExtra("name", currentOrderEntity.getOrderId());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pay password entered: submit the balance payment
        if (requestCode == 1111 && resultCode == InputPayPwActivity.RESULT_CODE) {
            // Reuses payType 0 and the amount saved in payBalance, since the dialog is gone by
            // now.
            mPresenter.orderPay(currentOrderEntity.getOrderId(), payType, currentOrderEntity.getTotalMoney(), BigDecimal.valueOf(orderBalancePay));
        }
    }

    @Override
    public void lazyData() {
        pageNum = 1;
        // First load when the tab becomes visible; passes false, while the refresh and load-more
        // paths pass true.
        mPresenter.orderList(orderTab, pageNum, false);
    }
}
