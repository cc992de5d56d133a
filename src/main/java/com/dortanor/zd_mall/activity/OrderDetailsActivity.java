/*
 * Shows one order's details and runs the actions on it. initEvent reads the order id from the
 * intent extra "name" and asks the presenter for details. The presenter answers through
 * setDetails, which fills the views, picks which action buttons show for the order state, and
 * starts a pay countdown for unpaid orders. Paying goes through walletInfo, showWallet's
 * PayDialog, an optional password screen for balance payments, and then orderPay, which either
 * refreshes or hands the returned string to PayUtils. The fields orderDetailsEntity, payType and
 * orderBalancePay carry state between these callbacks. The activity both posts and subscribes to
 * OrderStateEvent, so its own posts can trigger a reload through eventMessage.
 */
package com.dortanor.zd_mall.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanor.zd_common.BaseApp;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.adapter.OrderDetailsAdapter;
import com.dortanor.zd_mall.bean.OrderDetailsEntity;
import com.dortanor.zd_mall.bean.RefundEntity;
import com.dortanor.zd_mall.bean.WalletEntity;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.bean.api.OrderStateEvent;
import com.dortanor.zd_mall.bean.api.WithdrawSucceedEvent;
import com.dortanor.zd_mall.constants.Constants;
import com.dortanor.zd_mall.contract.OrderDetailsContract;
import com.dortanor.zd_mall.di.DaggerMallComponent;
import com.dortanor.zd_mall.dialog.PayDialog;
import com.dortanor.zd_mall.dialog.TipsDialog;
import com.dortanor.zd_mall.pay.PayUtils;
import com.dortanor.zd_mall.presenter.OrderDetailsPresenter;
import com.dortanor.zd_mall.utils.StringUtils;
import com.dortanor.zd_mall.widget.SearchToolbar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailsActivity extends BaseActivity<OrderDetailsPresenter> implements OrderDetailsContract.View, View.OnClickListener {

    TextView mOrderId;
    TextView mStoreName;
    TextView mOrderPhone;
    RecyclerView mCommodity;
    TextView mMoneyAll;
    TextView mMoneyVip;
    TextView mOrderTime;
    TextView mPayTypeTitle;
    TextView mPayType;
    TextView mOrderRemakes;
    SearchToolbar mToolbar;
    Button cancelOrder;
    Button deleteOrder;
    Button commentOrder;
    Button refundOrder;
    Button payOrder;
    TextView waitPayInfo;// 待付款
    TextView tv_pick_merchant_name;
    TextView tv_pick_address;
    TextView tvOrderStatus;
    ImageView iv_status;
    TextView tv_order_type_title;
    TextView tv_order_type;
    TextView tv_order_remakes_title;

    /**
     * Entity from the latest setDetails call. It is null before the first response, and the click,
     * countdown and payment handlers all read it.
     */
    private OrderDetailsEntity orderDetailsEntity;
    private CountDownTimer timer;
    /**
     * Length in milliseconds of the current pay countdown, set in setPayCountDown.
     */
    private long countdownTime;

    private String orderId;
    /**
     * Payment channel chosen in the PayDialog: 0 balance, 1 Alipay, 2 WeChat. orderPay(String)
     * reads it later to choose which SDK call to make.
     */
    private int payType;
    /**
     * Balance amount chosen in the dialog, kept until the password screen returns to
     * onActivityResult.
     */
    private double orderBalancePay;
    private OrderDetailsAdapter orderDetailsAdapter;


    @Override
    protected void viewInject() {
        DaggerMallComponent.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView() {
        findView();
        // Needed for eventMessage to receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mCommodity.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; setDetails supplies the goods list.
        orderDetailsAdapter = new OrderDetailsAdapter(R.layout.layout_order_commodity_item, null);
        mCommodity.setAdapter(orderDetailsAdapter);
        // Turns off the list's own nested scrolling, so it moves with its scrolling parent.
        mCommodity.setNestedScrollingEnabled(false);
        initListener();
    }

    private void findView() {
        mToolbar = findViewById(R.id.toolbar);
        mStoreName = findViewById(R.id.tv_store_name);
        mOrderPhone = findViewById(R.id.tv_order_status);
        mCommodity = findViewById(R.id.rv_commodity_list);
        mMoneyAll = findViewById(R.id.tv_money_all);
        mMoneyVip = findViewById(R.id.tv_money_member);
        mOrderId = findViewById(R.id.tv_order_num);
        mOrderTime = findViewById(R.id.tv_order_time);
        mPayTypeTitle = findViewById(R.id.tv_order_paymethed_title);
        mPayType = findViewById(R.id.tv_order_paymethed);
        mOrderRemakes = findViewById(R.id.tv_order_remakes);
        payOrder = findViewById(R.id.bt_status);
        waitPayInfo = findViewById(R.id.tv_wait_pay_info);
        tv_pick_merchant_name = findViewById(R.id.tv_pick_merchant_name);
        tv_pick_address = findViewById(R.id.tv_pick_address);
        tvOrderStatus = findViewById(R.id.tv_status_title);
        iv_status = findViewById(R.id.iv_status);
        tv_order_type_title = findViewById(R.id.tv_order_type_title);
        tv_order_type = findViewById(R.id.tv_order_type);
        tv_order_remakes_title = findViewById(R.id.tv_order_remakes_title);
        cancelOrder = findViewById(R.id.bt_cancel_order);
        deleteOrder = findViewById(R.id.bt_delete_order);
        commentOrder = findViewById(R.id.bt_comment);
        refundOrder = findViewById(R.id.bt_request_refund);
        // The copy button gets a listener only; no field keeps a reference to it.
        findViewById(R.id.bt_copy).setOnClickListener(this);
        cancelOrder.setOnClickListener(this);
        deleteOrder.setOnClickListener(this);
        commentOrder.setOnClickListener(this);
        refundOrder.setOnClickListener(this);
        payOrder.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        // The id from extra "name" is kept because payRefresh, onActivityResult and the pay calls
        // reuse it.
        orderId = getIntent().getStringExtra("name");
        mPresenter.orderDetails(orderId);
    }

    private void initListener() {
        // Does nothing until setDetails has run, because orderDetailsEntity stays null until then.
        mToolbar.setRightClickListener(() -> {
            if (orderDetailsEntity != null) mPresenter.callPhone(orderDetailsEntity.getSaleMerchantPhone());
        });
        orderDetailsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.bt_refund) {
                TipsDialog.newInstance("确认要退款吗？")
                        .setDialogClickListener(() -> {
                        }).show(mActivity.getSupportFragmentManager(), getClass().getSimpleName());
            }
        });
    }

    public void copyContent(String code) {
        // 得到剪贴板管理器
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("orderNum", code));
        showToast("复制成功");
    }

    @Override
    public void setDetails(OrderDetailsEntity orderDetailsEntity) {
        // Stored first because setPayCountDown and the click handlers read the field, not the
        // parameter. The parameter must be non-null.
        this.orderDetailsEntity = orderDetailsEntity;
        int orderStateType = orderDetailsEntity.getOrderStateType();
        orderDetailsAdapter.setOrderStatus(orderStateType);
        // State codes map to icon and title: 1 unpaid (with countdown), 2 cancelled, 3 success, 4
        // finished, 5 waiting for pick-up, 6 refunding, 7 refunded, 8 refund failed. Any other
        // code leaves the icon and title unchanged.
        switch (orderStateType) {
            case 1:
                iv_status.setImageResource(R.mipmap.wait_pay_icon);
                tvOrderStatus.setText(R.string.order_status_unpaid);
                setPayCountDown();
                break;
            case 2:
                iv_status.setImageResource(R.mipmap.order_canceled);
                tvOrderStatus.setText(R.string.order_status_cancelled);
                break;
            case 3:
                iv_status.setImageResource(R.mipmap.order_complete);
                tvOrderStatus.setText(R.string.result_title_success);
                break;
            case 4:
                iv_status.setImageResource(R.mipmap.order_complete);
                tvOrderStatus.setText(R.string.order_status_finished);
                break;
            case 5:
                iv_status.setImageResource(R.mipmap.wait_pick_icon);
                tvOrderStatus.setText(R.string.order_wait_pick_up);
                break;
            case 6:
                iv_status.setImageResource(R.mipmap.refund_complete);
                tvOrderStatus.setText(R.string.order_status_refunding);
                break;
            case 7:
                iv_status.setImageResource(R.mipmap.refund_complete);
                tvOrderStatus.setText(R.string.order_status_refunded);
                break;
            case 8:
                iv_status.setImageResource(R.mipmap.refund_complete);
                tvOrderStatus.setText(R.string.order_status_refundfailed);
                break;
        }
        if (orderStateType == 1) waitPayInfo.setVisibility(View.VISIBLE);
        else waitPayInfo.setVisibility(View.GONE);
        tv_pick_merchant_name.setText(String.format("提货门店：%s", orderDetailsEntity.getMerchantName()));
        tv_pick_address.setText(String.format("地址：%s", orderDetailsEntity.getMerchantAddress()));
        mStoreName.setText(orderDetailsEntity.getMerchantName());
        // With a null cart the adapter keeps whatever items it already shows.
        if (orderDetailsEntity.getCart() != null) {
            orderDetailsAdapter.setNewData(orderDetailsEntity.getCart().getMerchantGoodsDTOS());
        }
        mMoneyVip.setText(this.getString(R.string.rmb, orderDetailsEntity.getOrderDiscountsAmount()));
        mMoneyAll.setText(this.getString(R.string.rmb, orderDetailsEntity.getOrderPayAmount()));
        mOrderId.setText(orderDetailsEntity.getOrderNo());
        mOrderTime.setText(orderDetailsEntity.getOrderTime());
        // Order type 1 shows online; every other value shows offline.
        tv_order_type.setText(getString(orderDetailsEntity.getOrderType() == 1 ? R.string.order_online : R.string.order_offline));
        // Pay type 1 is Alipay and 2 is WeChat. Any other value shows an unpaid label, using the
        // unpaid-status string only while the state is 1.
        if (orderDetailsEntity.getOrderPayType() == 1) {
            mPayType.setText(this.getString(R.string.alipay));
        } else if (orderDetailsEntity.getOrderPayType() == 2) {
            mPayType.setText(this.getString(R.string.wechat));
        } else if (orderStateType == 1) {
            mPayType.setText(this.getString(R.string.order_status_unpaid));
        } else {
            mPayType.setText(this.getString(R.string.order_unpaid));
        }

        if (StringUtils.isNotEmpty(orderDetailsEntity.getOrderRemark())) {
            mOrderRemakes.setText(orderDetailsEntity.getOrderRemark());
            tv_order_remakes_title.setVisibility(View.VISIBLE);
            mOrderRemakes.setVisibility(View.VISIBLE);
        } else {
            tv_order_remakes_title.setVisibility(View.GONE);
            mOrderRemakes.setVisibility(View.GONE);
        }

        // Button visibility by state: delete is hidden for 1, 5 and 6. Cancel and pay show only
        // for 1. Refund shows only for 5 and 8.
        if (orderStateType == 1 || orderStateType == 5 || orderStateType == 6) {
            deleteOrder.setVisibility(View.GONE);
        } else {
            deleteOrder.setVisibility(View.VISIBLE);
        }

        if (orderStateType == 1) {
            cancelOrder.setVisibility(View.VISIBLE);
            payOrder.setVisibility(View.VISIBLE);
        } else {
            cancelOrder.setVisibility(View.GONE);
            payOrder.setVisibility(View.GONE);
        }
        if (orderStateType == 5 || orderStateType == 8) {
            refundOrder.setVisibility(View.VISIBLE);
        } else {
            refundOrder.setVisibility(View.GONE);
        }
    }


    private void setPayCountDown() {
        long waitTime = orderDetailsEntity.getWaitTime();
        // A positive wait gets two extra seconds. For example, a waitTime of 60000 gives a 62000
        // ms timer whose first tick reads 01:02. A zero or negative wait is kept as is.
        if (waitTime > 0) countdownTime = waitTime + 2 * 1000;
        else countdownTime = waitTime;
        // Any running timer is cancelled and a new one is built with the current countdownTime.
        if (timer != null) timer.cancel();
        timer = new CountDownTimer(countdownTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes are whole minutes left and seconds are the remainder. For example,
                    // 125000 ms shows "02:05".
                    waitPayInfo.setText(String.format("需支付:￥%s  %s%s", orderDetailsEntity.getOrderPayAmount(),
                            getString(R.string.order_pay_end_time), String.format("%02d:%02d", millisUntilFinished / 60000, millisUntilFinished / 1000 % 60)));
                }

                @Override
                public void onFinish() {
                    // Posts an OrderStateEvent that this activity also receives, which can lead to
                    // payRefresh reloading the details.
                    refreshOrderDetails();
                }
            };
        // With a non-positive time the timer is built but never started, so onFinish does not
        // fire.
        if (countdownTime > 0) timer.start();
    }

    @Override
    public void showWallet(WalletEntity walletBeen) {
        // A null wallet or an empty balance is passed to the dialog as 0.
        String balance = walletBeen != null ? walletBeen.getAccountBalance() : "";
        BigDecimal orderAmount = orderDetailsEntity.getOrderPayAmount();
        PayDialog.newInstance().setAmount(StringUtils.isEmpty(balance) ? 0 : Double.parseDouble(balance), orderAmount.doubleValue())
                .setDialogClickListener(new PayDialog.DialogClickListener() {
                    @Override
                    public void payAliPay(double aliPayAmount) {
                        // 支付宝
                        payType = 1;
                        // Alipay and WeChat go straight to the presenter. The returned string
                        // comes back through orderPay(String).
                        mPresenter.orderPay(orderId, payType, orderAmount, BigDecimal.valueOf(aliPayAmount));
                    }

                    @Override
                    public void payWeChat(double weChatAmount) {
                        // 微信
                        payType = 2;
                        mPresenter.orderPay(orderId, payType, orderAmount, BigDecimal.valueOf(weChatAmount));
                    }

                    @Override
                    public void payBalance(double balanceAmount) {
                        // 余额
                        payType = 0;
                        // Balance payments first need the password screen. The amount waits in
                        // orderBalancePay until request 1111 returns.
                        orderBalancePay = balanceAmount;
                        Intent intent = new Intent(OrderDetailsActivity.this, InputPayPwActivity.class);
                        intent.putExtra("intent_type", 1);
                        startActivityForResult(intent, 1111);
                    }

                    @Override
                    public void cancel() {
                    }
                }).show(getSupportFragmentManager(), "");
    }

    @Override
    public void orderPay(String str) {
        // An empty response counts as a failed payment and nothing is refreshed.
        if (StringUtils.isEmpty(str)) {
            showToast("支付错误");
            return;
        }
        // The response "UUPay" means the balance payment finished on the server side, so the
        // screen just refreshes.
        if (TextUtils.equals("UUPay", str)) {
            showToast("余额支付成功");
            payRefresh();
            return;
        }
        // Stores the order id app-wide before the third-party payment is launched.
        BaseApp.getInstance().setGoodsOrderInfoId(orderDetailsEntity.getOrderId());
        if (payType == 1) {
            PayUtils.getInstance(this).payAliPay(str, new PayUtils.PayListener() {
                @Override
                public void onSuccess() {
                    showToast(getString(R.string.pay_success));
                    payRefresh();
                }

                @Override
                public void onError() {
                    showToast(getString(R.string.pay_failure));
                }
            });
        } else if (payType == 2) {
            // No listener is given on the WeChat path, so this method does not refresh on its
            // result.
            PayUtils.getInstance(this).payWeChat(str);
        }
    }

    private void payRefresh(){
        // Tells other subscribers the balance changed, then reloads this order, which runs
        // setDetails and resets the countdown.
        EventBus.getDefault().post(new WithdrawSucceedEvent(true));//余额变动
        mPresenter.orderDetails(orderId);
    }

    @Override
    public void refreshOrderDetails() {
        // This activity is itself a subscriber, so eventMessage reloads the details unless the
        // event's code is 1.
        EventBus.getDefault().post(new OrderStateEvent());
    }

    @Override
    public void deleteOrderResult(String json) {
        // Code 1 is skipped by this activity's own eventMessage, so no reload starts before finish
        // closes the screen.
        EventBus.getDefault().post(new OrderStateEvent(1));// 订单删除，快速刷新界面
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(OrderStateEvent event) {
        // Any code other than 1 reloads the details and posts the balance event.
        if (event.getCode() != 1) payRefresh();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reloads the details. Request 1111 with the password screen's RESULT_CODE
        // sends the balance payment, using the amount and payType saved in showWallet.
        if (requestCode == 1) {
            mPresenter.orderDetails(orderId);
        } else if (requestCode == 1111 && resultCode == InputPayPwActivity.RESULT_CODE) {
            // 余额支付
            mPresenter.orderPay(orderId, payType, orderDetailsEntity.getOrderPayAmount(), BigDecimal.valueOf(orderBalancePay));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching views or posting events after the
        // activity is gone.
        if (timer != null)
            timer.cancel();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_copy) {
            try {
                // Copies the order number as currently displayed; any exception is only logged.
                copyContent(mOrderId.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.bt_cancel_order) {
            // Cancel and delete run only after the user confirms in the TipsDialog.
            TipsDialog.newInstance("确认要取消这个订单吗？")
                    .setDialogClickListener(() -> mPresenter.cancelOrder(orderDetailsEntity.getOrderId())).show(mActivity.getSupportFragmentManager(), getClass().getSimpleName());
        } else if (id == R.id.bt_delete_order) {
            TipsDialog.newInstance("确认要删除这个订单吗？")
                    .setTipsMessage("订单删除后无法恢复")
                    .setDetermineText("删除")
                    .setDialogClickListener(() -> mPresenter.deleteOrder(orderDetailsEntity.getOrderId())).show(mActivity.getSupportFragmentManager(), getClass().getSimpleName());
        } else if (id == R.id.bt_request_refund) {
            // The refund request lists every cart item with its name, count, sale price and child
            // order id, and uses the whole order pay amount as the refund amount.
            TipsDialog.newInstance("确认要退款吗？").setDialogClickListener(() -> {
                try {
                    List<RefundEntity> goodsInfos = new ArrayList<>();
                    for (CommodityBean bean : orderDetailsEntity.getCart().getMerchantGoodsDTOS()) {
                        RefundEntity entity = new RefundEntity();
                        entity.setGoodsName(bean.getGoodsName());
                        // The goods count goes through its string form to a long.
                        entity.setNumber(Long.parseLong(String.valueOf(bean.getGoodsNumber())));
                        entity.setPrice(String.valueOf(bean.getGoodsSalePrice()));
                        entity.setOrderGoodsId(bean.getChildOrderId());
                        goodsInfos.add(entity);
                    }
                    mPresenter.orderRefund(orderDetailsEntity.getOrderId(), String.valueOf(orderDetailsEntity.getOrderPayAmount()), goodsInfos);
                } catch (Exception e) {
                    showToast("商品参数有误");
                    e.printStackTrace();
                }
            }).show(mActivity.getSupportFragmentManager(), getClass().getSimpleName());
        } else if (id == R.id.bt_comment) {
        } else if (id == R.id.bt_status) {
            int orderStateType = orderDetailsEntity.getOrderStateType();
            // The pay button only acts on unpaid orders: it fetches the wallet, whose result opens
            // the PayDialog in showWallet.
            if (orderStateType == 1) {
                mPresenter.walletInfo(Constants.getInstance().getUserPhone());
            }
        }
    }
}
