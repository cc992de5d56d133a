/*
 * Collects a coupon red packet's coupons, count, total amount, area and payment method, checks
 * them when the send button is tapped, then asks the presenter to create the packet and completes
 * payment. The area and coupons come back from RegionActivity (request 100) and SetCouponsActivity
 * (request 101) through onActivityResult, which fills the fields the send path reads. Balance
 * payment runs validMemberPayPass, then setMemberPayPass, whose callback finally calls sendPacket;
 * WeChat and Alipay call sendPacket at once and pay with the string handed to
 * showSendPacketResult. Success ends in refreshDetail, either from the Alipay listener or from a
 * WxPayEvent delivered by EventBus, which is registered in initView and unregistered in onDestroy.
 */
package com.dortanor.zd_hongbao.ui;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.dortanor.zd_common.bean.WxPayEvent;
import com.dortanor.zd_common.dialog.PasswordInputDialog;
import com.dortanor.zd_common.dialog.PayDialog;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.pay.PayUtils;
import com.dortanor.zd_hongbao.R;
import com.dortanor.zd_hongbao.adapter.AddCouponsAdapter;
import com.dortanor.zd_hongbao.bean.CouponsBean;
import com.dortanor.zd_hongbao.bean.MapTagBean;
import com.dortanor.zd_hongbao.bean.MemberAccount;
import com.dortanor.zd_hongbao.bean.RefreshRePacketEvent;
import com.dortanor.zd_hongbao.contract.SendRedPacketContract;
import com.dortanor.zd_hongbao.di.DaggerHBComponent;
import com.dortanor.zd_hongbao.presenter.SendRedPacketPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠券红包
 */

public class CouponRedPacketActivity extends BaseActivity<SendRedPacketPresenter> implements SendRedPacketContract.View, View.OnClickListener {
    private TextView tvArea, tvPayType, payAndSend;
    private EditText etNumber, etAmount;
    private RecyclerView couponsListView;
    private ImageView ivPayType;
    private Button redpacket_switch;
    private Dialog mShareDialog;

    /**
     * Backing list of the adapter: the chosen coupons plus one empty CouponsBean acting as the
     * "add" tile while fewer than three are chosen; it starts with only that tile.
     */
    private List<CouponsBean> couponsBeans = new ArrayList<>();
    /**
     * Holds only real coupons; each result from SetCouponsActivity replaces it wholesale, and it
     * is the list passed to sendPacket.
     */
    private List<CouponsBean> addedCoupons = new ArrayList<>();
    private AddCouponsAdapter addCouponsAdapter;

    //支付方式
    private int mPayType;
    /**
     * Fixed greeting sent as the packet text; nothing on this screen edits it.
     */
    private String textContent = "恭喜发财！";
    /**
     * Both are re-read from the inputs on each send tap and reused later by setMemberPayPass, so
     * they hold the values of the last tap that passed the checks.
     */
    private String number;
    private String amount;
    //余额
    private String balance = "0";

    //选中的区域
    private String area;
    /**
     * Taken from the chosen MapTagBean and passed to sendPacket together with the chosen
     * location's coordinates.
     */
    private double distance;
    //选中的地址
    private String address;
    private double latitude;
    private double longitude;
    private ReverseGeoCodeResult selectPoi;

    /**
     * Sent to RegionActivity and replaced by the position it returns, so reopening the picker
     * starts from the last choice.
     */
    private int lastPosition = 4;

    @Override
    protected void viewInject() {
        // Builds the Dagger component and injects this activity, which supplies mPresenter through
        // the generated members injector.
        DaggerHBComponent.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_red_packet;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        ivPayType = findViewById(R.id.ivPayType);
        tvArea = findViewById(R.id.tvArea);
        tvPayType = findViewById(R.id.tvPayType);
        payAndSend = findViewById(R.id.payAndSend);
        etNumber = findViewById(R.id.etNumber);
        etAmount = findViewById(R.id.etAmount);
        couponsListView = findViewById(R.id.couponsListView);
        redpacket_switch = findViewById(R.id.redpacket_switch);

        couponsListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void initEvent() {
        tvArea.setOnClickListener(this);
        tvPayType.setOnClickListener(this);
        payAndSend.setOnClickListener(this);
        redpacket_switch.setOnClickListener(this);

        // Seeds the single placeholder tile so the list shows an entry to tap before any coupon
        // exists.
        couponsBeans.add(new CouponsBean());
        addCouponsAdapter = new AddCouponsAdapter(R.layout.item_add_coupons, couponsBeans);
        addCouponsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any tile, whether a coupon or the placeholder, opens the coupon editor with the
                // current coupons as JSON; the edited list returns under request code 101.
                startActivityForResult(new Intent(mActivity, SetCouponsActivity.class).putExtra("coupons_data", GsonUtils.toJson(addedCoupons)), 101);
            }
        });
        couponsListView.setAdapter(addCouponsAdapter);
        // The account arrives in showMemberAccount, which stores the balance shown by the payment
        // dialog.
        mPresenter.memberAccount();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvArea) {
            startActivityForResult(new Intent(CouponRedPacketActivity.this, RegionActivity.class).putExtra("lastPosition", lastPosition), 100);
        } else if (id == R.id.tvPayType) {
            // The dialog opens on the current pay type; the choice updates mPayType, clears the
            // hint and sets the label and icon.
            PayDialog.newInstance(mPayType).setBalanceAmount(balance).setPayTypeSelectedListener(new PayDialog.PayTypeSelectedListener() {
                @Override
                public void onPayTypeSelected(int payType) {
                    mPayType = payType;
                    tvPayType.setHint("");
                    if (payType == 1) {
                        tvPayType.setText("余额支付");
                        ivPayType.setImageResource(R.mipmap.ic_balance);
                    } else if (payType == 2) {
                        tvPayType.setText("微信支付");
                        ivPayType.setImageResource(R.mipmap.ic_wechat);
                    } else {
                        tvPayType.setText("支付宝支付");
                        ivPayType.setImageResource(R.mipmap.ic_alipay);
                    }
                }
            }).show(getSupportFragmentManager(), "");

        } else if (id == R.id.payAndSend) {
            number = etNumber.getText().toString().trim();
            amount = etAmount.getText().toString().trim();
            // Checks run in order (coupons, amount, count, minimum total, area, pay type), and the
            // first failure shows a toast and stops the send.
            if (addedCoupons.size() == 0) {
                showToast("请至少添加一张优惠券");
                return;
            }
            // A lone "." is rejected before Double.parseDouble sees it, since it is not a number
            // by itself.
            if (TextUtils.isEmpty(amount) || ".".equals(amount) || Double.parseDouble(amount) <= 0) {
                showToast("请输入红包金额");
                return;
            }
            if (TextUtils.isEmpty(number) || Double.parseDouble(number) <= 0) {
                showToast("请输入红包个数");
                return;
            }
            // Each packet needs at least 0.05 yuan on average: for number "10" the minimum is 0.5,
            // so an amount of "0.4" is refused.
            float minAmount = Integer.parseInt(number) * 0.05f;
            if (Float.parseFloat(amount) < minAmount) {
                showToast("总金额不得少于" + minAmount + "元");
                return;
            }
            if (TextUtils.isEmpty(address)) {
                showToast("请选择红包范围");
                return;
            }
            if (mPayType == 0) {
                showToast("请选择支付方式");
                return;
            }
            // Balance payment must pass the password step first, so sendPacket is deferred to
            // setMemberPayPass; the other types send right away with the same arguments.
            if (mPayType == 1) {
                mPresenter.validMemberPayPass();

            } else {
                mPresenter.sendPacket(2, textContent, number, amount, distance, latitude, longitude, 3, mPayType, "", addedCoupons);
            }

        } else if (R.id.redpacket_switch == id) {
            openActivity(RedpacketPrepareActivity.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && null != data) {
            if (requestCode == 100) {
                // Falls back to 0 when the extra is missing.
                lastPosition = data.getIntExtra("lastPosition", 0);
                // Both extras are JSON and are used without a null check, so a region result must
                // carry both "tag" and "select_poi".
                MapTagBean mapTagBean = GsonUtils.fromJson(data.getStringExtra("tag"), MapTagBean.class);
                selectPoi = GsonUtils.fromJson(data.getStringExtra("select_poi"), ReverseGeoCodeResult.class);
                area = mapTagBean.getTag();
                distance = mapTagBean.getDistances();
                address = selectPoi.getSematicDescription();
                latitude = selectPoi.getLocation().latitude;
                longitude = selectPoi.getLocation().longitude;
                tvArea.setText(area);

            } else if (requestCode == 101) {
                // When parsing yields null, the tile list below is not rebuilt.
                addedCoupons = GsonUtils.fromJson(data.getStringExtra("coupons_data"), new TypeToken<List<CouponsBean>>() {
                }.getType());
                if (addedCoupons == null) {
                    return;
                }
                // Rebuilds the tiles: two coupons give two tiles plus the placeholder, three give
                // three tiles and no placeholder.
                couponsBeans.clear();
                couponsBeans.addAll(addedCoupons);
                // 未满3张时保留一个"添加"占位项
                if (addedCoupons.size() < 3) {
                    couponsBeans.add(new CouponsBean());
                }
                addCouponsAdapter.setNewData(couponsBeans);
            }
        }
    }

    @Override
    public void showSendPacketResult(String result) {
        // The result is what the presenter returned for the created packet; balance payment needs
        // no further step, while WeChat success is expected to arrive as a WxPayEvent handled by
        // refreshDetail.
        if (mPayType == 1) {
            //余额支付
            refreshDetail(new WxPayEvent());

        } else if (mPayType == 2) {
            PayUtils.getInstance(mActivity).payWeChat(result);

        } else if (mPayType == 3) {
            PayUtils.getInstance(mActivity).payAliPay(result, new PayUtils.PayListener() {
                @Override
                public void onSuccess() {
                    showToast(getString(R.string.pay_success));
                    refreshDetail(new WxPayEvent());
                }

                @Override
                public void onError() {
                    showToast(getString(R.string.pay_failure));
                }
            });
        }
    }

    /**
     * Called directly after balance or Alipay success and by EventBus on the main thread; it posts
     * RefreshRePacketEvent for other screens, sets RESULT_OK for the caller and closes this
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDetail(WxPayEvent wxPayEvent) {
        EventBus.getDefault().post(new RefreshRePacketEvent());
        setResult(RESULT_OK, null);
        showToast("红包发送成功！");
        finish();
    }

    @Override
    public void showMemberAccount(MemberAccount memberAccount) {
        balance = memberAccount.getAccountBalance();
    }

    @Override
    public void showPicUrls(List<String> list) {

    }

    @Override
    public void validMemberPayPass(boolean isExist) {
        if (isExist) {
            // The dialog shows the amount; the entered code is MD5-hashed to a hex string before
            // it goes to the presenter.
            PasswordInputDialog.newInstance(amount).setCodeCompleteListener(new PasswordInputDialog.CodeCompleteListener() {
                @Override
                public void onCodeComplete(String result) {
                    String payPassword = EncryptUtils.encryptMD5ToString(result);
                    mPresenter.setMemberPayPass(payPassword, true);

                }
            }).show(getSupportFragmentManager(), "");
        } else {
            // With no payment password set, opens the setup route with intentType 1; nothing here
            // resumes the send, so the user taps send again afterwards.
            ARouter.getInstance().build("/user/PayPwd").withInt("intentType", 1).navigation();
        }
    }

    @Override
    public void setMemberPayPass(String payPassword) {
        // Reached after the presenter accepts the password; sends with the fields captured at the
        // last send tap.
        mPresenter.sendPacket(2, textContent, number, amount, distance, latitude, longitude, 3, mPayType, "", addedCoupons);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
