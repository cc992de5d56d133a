/*
 * Runs checkout for goods from one merchant that arrive in the launching Intent: it totals sale
 * and VIP prices, collects pickup contact details, and submits the order through the presenter.
 * Control passes from submitOrder to the presenter's goods check, then validMerchantGoods calls
 * addOrder, commitOrderResult asks for the wallet, and showWallet opens a PayDialog offering
 * balance, Alipay or WeChat. Balance payment first opens InputPayPwActivity and resumes in
 * onActivityResult, while the other two go straight to the presenter's orderPay and return through
 * orderPay here. EventBus delivers address choice, address deletion and order state events, so the
 * registration in initView stays until onDestroy.
 */
package com.dortanor.zd_mall.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanor.zd_common.BaseApp;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.adapter.ConfirmOrderAdapter;
import com.dortanor.zd_mall.bean.AddressEntity;
import com.dortanor.zd_mall.bean.CartEntity;
import com.dortanor.zd_mall.bean.CommitOrderEntity;
import com.dortanor.zd_mall.bean.CouponEntity;
import com.dortanor.zd_mall.bean.WalletEntity;
import com.dortanor.zd_mall.bean.api.CartNumberEvent;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.bean.api.DeleteAddressEvent;
import com.dortanor.zd_mall.bean.api.EventCartRefresh;
import com.dortanor.zd_mall.bean.api.OrderStateEvent;
import com.dortanor.zd_mall.bean.api.WithdrawSucceedEvent;
import com.dortanor.zd_mall.bean.store.StoreEntity;
import com.dortanor.zd_mall.constants.Constants;
import com.dortanor.zd_mall.contract.ConfirmOrderContract;
import com.dortanor.zd_mall.di.DaggerMallComponent;
import com.dortanor.zd_mall.dialog.PayDialog;
import com.dortanor.zd_mall.pay.PayUtils;
import com.dortanor.zd_mall.presenter.ConfirmOrderPresenter;
import com.dortanor.zd_mall.utils.BigDecimalUtil;
import com.dortanor.zd_mall.utils.CommonUtils;
import com.dortanor.zd_mall.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderPresenter> implements ConfirmOrderContract.View, View.OnClickListener {

    /**
     * Its checked button id drives delivetyVisible, which switches the address panels and
     * deliveryType.
     */
    RadioGroup mDelivety;
    RadioButton bt_delivery_merchant;
    RadioButton bt_delivery_personal;
    ConstraintLayout mNoAddress;
    ConstraintLayout mHasAddress;
    TextView mAddressType;
    TextView mAddress;
    TextView mContactName;
    TextView mContactTel;
    ConstraintLayout mPersonal;
    TextView mSelfaccessAddress;
    EditText mEtName;
    EditText mEtPhone;
    TextView mStoreName;
    RecyclerView mCommodity;

    TextView tv_delivery_fee;
    TextView mDeliveryFee;//配送费

    TextView mTvCoupon;
    Group mGroupCoupon;

    EditText mRemark;// 备注
    TextView mStatus;
    TextView mMoney;

    private ConfirmOrderAdapter adapter;

    public static final int REQUEST_CODE = 1111;

    private ArrayList<CommodityBean> commodityBeans;

    private String merchantId;
    private String merchantName;
    private String merchantAddress;
    /**
     * Holds "SELFACCESS" or "MERCHANTSHIPPING" and is rewritten on every delivetyVisible call.
     */
    private String deliveryType = "SELFACCESS";//配送方式

    private float freeDeliveryOrderAmount;//满多少钱免配送
    private float deliveryAmount;//配送金额基数
    /**
     * Balance amount picked in the pay dialog, kept so onActivityResult can pass it on after the
     * password screen returns.
     */
    private double orderBalancePay;// 依靠余额支付

    private CartEntity cartEntity;
    private AddressEntity addressEntity;

    private String orderMemberId;//会员id
    private String orderUserType;//用户类型
    /**
     * Sum of sale price times quantity over all commodities, built once in initEvent.
     */
    private BigDecimal originalOrderAmount = BigDecimal.valueOf(0);
    /**
     * Same sum using VIP prices; its gap from originalOrderAmount is the saving shown and, for VIP
     * users, the discount sent with the order.
     */
    private BigDecimal vipOrderAmount = BigDecimal.valueOf(0);
    private BigDecimal orderTotalAmount;
    private BigDecimal orderDiscountsAmount;
    private int orderType = 1;
    /**
     * Starts at the full sale total; showWallet replaces it with the pay amount returned for the
     * committed order.
     */
    private BigDecimal orderAmount = BigDecimal.valueOf(0);
    private String orderRemark;
    private String receiverAddress;
    private String receiverName;
    private String reveiverPhone;
    private String receiverSex;
    private int goodsAmount;//商品数量
    private boolean isFirst = true;

    /**
     * 0 for balance, 1 for Alipay, 2 for WeChat; orderPay reads it to choose which payment SDK
     * gets the server's pay string.
     */
    private int payType;// 支付类型
    /**
     * Set only in commitOrderResult; showWallet, toDetail and onActivityResult read its order id.
     */
    private CommitOrderEntity commitOrderEntity;

    private Float couponMoney = null;
    private Integer memberDiscountsId = null;

    /**
     * True after a usable address arrives, false when that address is deleted; in merchant
     * shipping mode it picks the has-address or no-address panel.
     */
    private boolean hasAddress;

    private String latitude;

    private String longitude;


    @Override
    protected void viewInject() {
        // Builds the mall component from the app component and injects this activity, which fills
        // mPresenter.
        DaggerMallComponent.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView() {
        // initEvent later uses adapter and mStoreName, so views and adapter must exist before it
        // runs.
        findView();

        EventBus.getDefault().register(this);
        // Turning off vertical and nested scrolling makes the list show every item without
        // scrolling on its own.
        mCommodity.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mCommodity.setNestedScrollingEnabled(false);
        // commodityBeans is not read from the Intent until initEvent, which hands the list over
        // with setNewData.
        adapter = new ConfirmOrderAdapter(R.layout.layout_confirm_commodity_item, commodityBeans);
        mCommodity.setAdapter(adapter);


    }

    private void findView() {
        mDelivety = findViewById(R.id.cl_delivety);
        bt_delivery_merchant = findViewById(R.id.bt_delivery_merchant);
        bt_delivery_personal = findViewById(R.id.bt_delivery_personal);
        mNoAddress = findViewById(R.id.group_no_address);
        mHasAddress = findViewById(R.id.group_has_address);
        mAddressType = findViewById(R.id.tv_address_type);
        mAddress = findViewById(R.id.tv_address);
        mContactName = findViewById(R.id.tv_contact_name);
        mContactTel = findViewById(R.id.tv_contact_tel);

        mPersonal = findViewById(R.id.group_personal);
        mSelfaccessAddress = findViewById(R.id.tv_address_personal_n);
        mEtName = findViewById(R.id.et_address_personal_name);
        mEtPhone = findViewById(R.id.et_address_personal_tel);


        mStoreName = findViewById(R.id.tv_store_name);
        mCommodity = findViewById(R.id.rv_commodity_list);

        tv_delivery_fee = findViewById(R.id.tv_delivery_fee);
        mDeliveryFee = findViewById(R.id.tv_delivery_fee_num);


        mTvCoupon = findViewById(R.id.tv_order_coupon);
        mGroupCoupon = findViewById(R.id.group_order_coupon);

        mRemark = findViewById(R.id.et_delivery_remark_content);
        mStatus = findViewById(R.id.tv_money_discount);
        mMoney = findViewById(R.id.tv_money);

        // Both address panels and the submit button share onClick, which tells them apart by id.
        mNoAddress.setOnClickListener(this);
        mHasAddress.setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        merchantId = getIntent().getStringExtra("merchantId");
        merchantName = getIntent().getStringExtra("merchantName");
        merchantAddress = getIntent().getStringExtra("merchantAddress");
        // The "name" extra must hold the commodity list; the loop and size() below need it to be
        // present.
        commodityBeans = getIntent().getParcelableArrayListExtra("name");
        mStoreName.setText(merchantName);
        mSelfaccessAddress.setText(merchantAddress);
        adapter.setNewData(commodityBeans);
        goodsAmount = commodityBeans.size();

        // Example: items at sale 10.00 x2 and 5.00 x1, VIP 9.00 x2 and 4.50 x1, give an original
        // total of 25.00 and a VIP total of 22.50.
        for (CommodityBean bean : commodityBeans) {
            int goodsNumber = bean.getGoodsNumber();
            originalOrderAmount = originalOrderAmount.add(BigDecimalUtil.mul(bean.getGoodsSalePrice(),
                    goodsNumber));
            vipOrderAmount = vipOrderAmount.add(BigDecimalUtil.mul(bean.getGoodsVipPrice(),
                    goodsNumber));
        }

        // Without a logged-in user, orderUserType stays null, so every VIP branch below is skipped
        // and no phone is prefilled.
        if (Constants.getInstance().getUserEntity() != null) {
            orderMemberId = String.valueOf(Constants.getInstance().getUserEntity().getUserId());
            orderUserType = String.valueOf(Constants.getInstance().getUserType());
            mEtPhone.setText(Constants.getInstance().getUserEntity().getUserPhone());
        }

        // The shown amount starts at the sale total, not the VIP total.
        orderAmount = originalOrderAmount;

        initListener();
    }

    private void initListener() {
        // The listener is set before check() so that the check fires delivetyVisible and draws the
        // first panels and amount.
        mDelivety.setOnCheckedChangeListener((group, checkedId) -> delivetyVisible(checkedId));


        mDelivety.check(R.id.bt_delivery_personal);
        // With the merchant button hidden, self pickup is the only mode the user can choose.
        bt_delivery_merchant.setVisibility(View.GONE);
    }

    /**
     * 配送方式选择
     *
     * @param typeId
     */
    private void delivetyVisible(int typeId) {
        // Any id other than merchant shipping, including -1 when nothing is checked, falls to self
        // pickup and hides both address panels.
        if (typeId == R.id.bt_delivery_merchant) {
            deliveryType = "MERCHANTSHIPPING";
            if (hasAddress) {
                mHasAddress.setVisibility(View.VISIBLE);
                mNoAddress.setVisibility(View.GONE);
            } else {
                mNoAddress.setVisibility(View.VISIBLE);
                mHasAddress.setVisibility(View.GONE);
            }
            mPersonal.setVisibility(View.GONE);

        } else {
            deliveryType = "SELFACCESS";
            mNoAddress.setVisibility(View.GONE);
            mHasAddress.setVisibility(View.GONE);
            mPersonal.setVisibility(View.VISIBLE);
            mDeliveryFee.setVisibility(View.GONE);
            tv_delivery_fee.setVisibility(View.GONE);

        }
        setOrderAmount();
    }

    private void setOrderAmount() {
        // The delivery fee is always shown as zero; the saving line is only written when the two
        // totals differ.
        mMoney.setText(String.format("%s%s", getString(R.string.order_money), CommonUtils.formatPrice(orderAmount)));

        mDeliveryFee.setText(getString(R.string.rmb, 0d));


        // With the example totals the text shows 2.50, labelled as a member discount for VIP users
        // and as an offer for everyone else.
        if (originalOrderAmount.compareTo(vipOrderAmount) != 0) {
            if (TextUtils.equals(orderUserType, "VIP")) {
                mStatus.setText(getString(R.string.member_discount, CommonUtils.formatPrice(originalOrderAmount.subtract(vipOrderAmount))));
            } else {
                mStatus.setText(getString(R.string.order_money_offer, CommonUtils.formatPrice(originalOrderAmount.subtract(vipOrderAmount))));
            }
        }

    }

    /**
     * 地址选择回调
     *
     * @param addressEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressEvent(AddressEntity addressEntity) {
        if (addressEntity == null) {
            showToast("地址信息为空");
        } else {
            // Only an address with a latitude is accepted; any other asks the user to edit and
            // save it again, and the selection is left unchanged.
            if (!StringUtils.isEmpty(addressEntity.getLatitude()) && !StringUtils.isEmpty(addressEntity.getLatitude())) {
                hasAddress = true;
                this.addressEntity = addressEntity;
                // Redraws the panels for the mode currently checked, so the address shows at once
                // when merchant shipping is active.
                delivetyVisible(mDelivety.getCheckedRadioButtonId());
                if (TextUtils.equals(addressEntity.getAddressLabel().getName(), "OTHER")) {
                    // INVISIBLE keeps the label's space in the layout while hiding the "OTHER"
                    // tag.
                    mAddressType.setVisibility(View.INVISIBLE);
                } else {
                    mAddressType.setVisibility(View.VISIBLE);
                    mAddressType.setText(addressEntity.getAddressLabel().getDesc());
                }
                mAddress.setText(addressEntity.getProvince() + addressEntity.getCity()
                        + addressEntity.getCounty() + addressEntity.getAddress());
                mContactName.setText(addressEntity.getFullName());

                mContactTel.setText(addressEntity.getPhone());
            } else {
                showToast("地址信息已更新，请重新编辑并保存地址后再使用");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(OrderStateEvent orderStateEvent) {
        // Any order state event jumps to the order detail, which needs commitOrderEntity.
        toDetail();
    }

    /**
     * 地址删除回调
     *
     * @param addressEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressDeleteEvent(DeleteAddressEvent addressEvent) {
        // Clears only when the deleted id matches the chosen address, compared as strings because
        // the event holds a string id; addressEntity itself is kept.
        if (addressEntity != null) {
            if (TextUtils.equals(String.valueOf(addressEntity.getUserReceiveAddressId()),
                    addressEvent.getUserReceiveAddressId())) {
                hasAddress = false;
                delivetyVisible(mDelivety.getCheckedRadioButtonId());
            }
        }
    }

    /**
     * 确认提交订单
     */
    private void submitOrder() {
        // Form values go into fields because addOrder reads them later, in the validMerchantGoods
        // callback, not here.
        orderRemark = mRemark.getText().toString();

        receiverName = mEtName.getText().toString();

        reveiverPhone = mEtPhone.getText().toString();
        receiverSex = null;
        // The receiver address sent is the merchant's pickup address shown on screen.
        receiverAddress = mSelfaccessAddress.getText().toString();

        cartEntity = new CartEntity();
        cartEntity.setMerchantId(merchantId);
        cartEntity.setMerchantName(merchantName);
        cartEntity.setMerchantAddress(merchantAddress);
        cartEntity.setMerchantGoodsDTOS(commodityBeans);

        // The total is always the sale total; only VIP users get a discount, e.g. 25.00 − 22.50 =
        // 2.50, and for the rest it is zero.
        if (TextUtils.equals(orderUserType, "VIP")) {
            orderTotalAmount = originalOrderAmount;
            orderDiscountsAmount = orderTotalAmount.subtract(vipOrderAmount);
        } else {
            orderTotalAmount = originalOrderAmount;
            orderDiscountsAmount = BigDecimal.valueOf(0);
        }

        mPresenter.validMerchantGoods(commodityBeans);

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void commitOrderResult(CommitOrderEntity commitOrderEntity) {
        // The cart refresh is posted even when no order came back; a null result closes the screen
        // with no payment.
        EventBus.getDefault().post(new EventCartRefresh(true));
        if (commitOrderEntity == null) {
            finish();
        } else {
            this.commitOrderEntity = commitOrderEntity;
            // Collects the ordered goods ids so that cart listeners can clear them through
            // CartNumberEvent.
            ArrayList<String> list = new ArrayList<>();
            for (CommodityBean commodityBean : commodityBeans) {
                list.add(commodityBean.getGoodsId());
            }

            CartNumberEvent event = new CartNumberEvent(true);
            event.setClearGoodIds(list.toArray(new String[0]));
            EventBus.getDefault().post(event);


            // Payment continues in showWallet once the balance is loaded.
            mPresenter.walletInfo(Constants.getInstance().getUserPhone());

        }
    }

    /**
     * 发送默认收货地址
     *
     * @param list
     */
    @Override
    public void listAddress(List<AddressEntity> list) {
        // Posts only the first address flagged "Y"; addressEvent picks it up on the main thread as
        // if the user had chosen it.
        if (list != null && list.size() != 0) {
            for (AddressEntity entity : list) {
                if (TextUtils.equals(entity.getDefaultAddressFlag().getName(), "Y")) {
                    EventBus.getDefault().post(entity);
                    return;
                }
            }
        }
    }

    @Override
    public void couponInfo(CouponEntity coupon) {
    }


    @Override
    public void validMerchantGoods(String msg, List<CommodityBean> commodityBeans) {
        // The message and returned list are ignored; addOrder uses the values submitOrder saved.
        mPresenter.addOrder(receiverAddress, receiverName, reveiverPhone, orderRemark, cartEntity, orderTotalAmount,
                orderDiscountsAmount, orderType);
    }


    /**
     * 显示钱包以供支付
     *
     * @param walletEntity
     */
    @Override
    public void showWallet(WalletEntity walletEntity) {
        // A missing wallet counts as a zero balance in the dialog.
        String money = "0";
        if (walletEntity != null)
            money = walletEntity.getAccountBalance();

        // From here on the amount charged is the server's pay amount, not the total computed on
        // the client.
        orderAmount = new BigDecimal(commitOrderEntity.getOrderPayAmount());

        PayDialog.newInstance()
                .setAmount(Double.parseDouble(money), orderAmount.doubleValue())
                .setDialogClickListener(new PayDialog.DialogClickListener() {
                    @Override
                    public void payBalance(double amount) {
                        // Balance payment does not call orderPay yet; it waits for the password
                        // screen's result.
                        payType = 0;
                        orderBalancePay = amount;
                        Intent intent = new Intent(ConfirmOrderActivity.this, InputPayPwActivity.class);
                        intent.putExtra("intent_type", 1);
                        startActivityForResult(intent, REQUEST_CODE);
                    }

                    @Override
                    public void payAliPay(double amount) {
                        payType = 1;
                        mPresenter.orderPay(commitOrderEntity.getOrderId(), payType, orderAmount, BigDecimal.valueOf(amount));
                    }

                    @Override
                    public void payWeChat(double amount) {
                        payType = 2;
                        mPresenter.orderPay(commitOrderEntity.getOrderId(), payType, orderAmount, BigDecimal.valueOf(amount));
                    }

                    @Override
                    public void cancel() {
                        toDetail();
                    }
                })
                .show(getSupportFragmentManager(), "");
    }

    @Override
    public void orderPay(String info) {
        // An empty answer means the payment failed; "UUPay" means the balance covered it; any
        // other value is a pay string for the SDK.
        if (TextUtils.isEmpty(info)) {
            showToast("支付错误");
            finish();
        } else if (TextUtils.equals("UUPay", info)) {
            showToast("余额支付成功");
            toDetail();
        } else {
            // The order id is stored in the application object before either SDK is started.
            BaseApp.getInstance().setGoodsOrderInfoId(commitOrderEntity.getOrderId());
            if (payType == 1) {
                PayUtils.getInstance(this).payAliPay(info, new PayUtils.PayListener() {
                    @Override
                    public void onSuccess() {
                        showToast(getString(R.string.pay_success));
                        toDetail();
                    }

                    @Override
                    public void onError() {
                        showToast(getString(R.string.pay_failure));
                        toDetail();
                    }
                });
            } else if (payType == 2) {
                // The WeChat path has no callback here, so this screen does not move to the detail
                // page on its own.
                PayUtils.getInstance(this).payWeChat(info);
            }
        }
    }


    @Override
    public void setStoreInformation(StoreEntity storeEntity) {
    }

    /**
     * 订单支付完成后实行跳转详情
     */
    private void toDetail() {
        // Posts WithdrawSucceedEvent, opens the detail page with the order id under "name", and
        // closes this screen.
        EventBus.getDefault().post(new WithdrawSucceedEvent(true));
        Intent detailIntent = new Intent(this, OrderDetailsActivity.class);
        detailIntent.putExtra("name", commitOrderEntity.getOrderId());
        startActivity(detailIntent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The password screen signals success by returning its RESULT_CODE. Any other result leaves
        // the order unpaid.
        if (requestCode == REQUEST_CODE && resultCode == InputPayPwActivity.RESULT_CODE) {
            // Sends payType 0 along with the balance amount kept from the dialog.
            mPresenter.orderPay(commitOrderEntity.getOrderId(), payType, orderAmount, BigDecimal.valueOf(orderBalancePay));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.group_no_address || id == R.id.group_has_address) {
            startActivity(new Intent(this, ChooseReceiveAddressActivity.class));
        } else if (id == R.id.bt_submit) {
            // isFastDoubleClick, keyed by the button id, stops a quick repeat tap from submitting
            // twice.
            if (!CommonUtils.isFastDoubleClick(R.id.bt_submit))
                submitOrder();
        }
    }
}
