/*
 * Lets the user buy gold points. It shows the current points balance, a tip text and a
 * three-column grid of price options, and starts a recharge with the chosen option. initEvent
 * wires the toolbar, the confirm button and the grid, then asks the presenter for the account, the
 * price list and the tip text; the answers come back through the show callbacks. Confirming opens
 * a payment dialog, and its choice is stored in mPayType. The presenter returns an order string to
 * rechargePointsResult, which hands it to Alipay or WeChat. A successful Alipay callback, or a
 * WxPayEvent from the EventBus, reloads the balance.
 */
package com.dortanor.zd_user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lihang.ShadowLayout;
import com.dortanor.zd_common.bean.WxPayEvent;
import com.dortanor.zd_common.dialog.PayDialog;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.pay.PayUtils;
import com.dortanor.zd_common.widget.MainToolbar;
import com.dortanor.zd_user.R;
import com.dortanor.zd_user.adapter.GoldPriceAdapter;
import com.dortanor.zd_user.bean.GoldBean;
import com.dortanor.zd_user.bean.MemberAccount;
import com.dortanor.zd_user.contract.GoldContract;
import com.dortanor.zd_user.di.DaggerUserComponent;
import com.dortanor.zd_user.presenter.GoldPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGoldActivity extends BaseActivity<GoldPresenter> implements GoldContract.View {
    private MainToolbar mainToolbar;
    private GoldPriceAdapter goldPriceAdapter;
    /**
     * Backs the adapter. showPointsConfigList replaces it with the server list, and the item click
     * handler indexes into whichever list is current at the time of the tap.
     */
    private List<GoldBean> goldBeans = new ArrayList<>();
    /**
     * The option sent on confirm. It stays null until the user taps one or the loaded list
     * preselects an option priced at 50.
     */
    private GoldBean selectedBean;
    private ShadowLayout confirmButton;
    private RecyclerView goldPriceList;
    /**
     * Channel code sent to the presenter and read again in rechargePointsResult: 1 leads to
     * WeChat, 2 leads to Alipay.
     */
    private int mPayType;
    private TextView tvGoldTips;
    private TextView tvGoldNum;

    @Override
    protected void viewInject() {
        DaggerUserComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_gold;
    }

    @Override
    protected void initView() {
        // Registering lets refreshDetail receive WxPayEvent. It is undone in onDestroy so the bus
        // stops holding the activity once it is destroyed.
        EventBus.getDefault().register(this);
        mainToolbar = findViewById(R.id.mainToolbar);
        tvGoldTips = findViewById(R.id.tvGoldTips);
        tvGoldNum = findViewById(R.id.tvGoldNum);
        confirmButton = findViewById(R.id.confirmButton);
        goldPriceList = findViewById(R.id.goldPriceList);
        goldPriceList.setLayoutManager(new GridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initEvent() {
        //明细
        mainToolbar.setRightTextClickListener(new MainToolbar.RightTextClickListener() {
            @Override
            public void rightTextClickListener() {
                startActivity(new Intent(mActivity, BalanceGoldDetailActivity.class).putExtra("detail_type",1));
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Normally set by the 50 preselection or by a tap; the toast only appears when
                // neither has happened.
                if (selectedBean == null){
                    showToast("请选择充值金额");
                    return;
                }
                PayDialog.newInstance(0)
                        .setBalanceAmount("")
                        .setPayTypeSelectedListener(new PayDialog.PayTypeSelectedListener() {
                            @Override
                            public void onPayTypeSelected(int payType) {
                                // Dialog types 2 and 3 map to this screen's channel codes 1
                                // (WeChat) and 2 (Alipay); any other type leaves mPayType as it
                                // was.
                                if (payType == 2) {
                                    mPayType = 1;
                                } else if (payType == 3) {
                                    mPayType = 2;
                                }
                                // Sends the price, amount and config id of the chosen option; the
                                // resulting order string arrives in rechargePointsResult.
                                mPresenter.rechargePoints(selectedBean.getPointsPrice(), selectedBean.getPointsAmount(), selectedBean.getPointsConfigId(), mPayType);
                            }
                        })
                        .show(getSupportFragmentManager(), "");
            }
        });

        goldPriceAdapter = new GoldPriceAdapter(goldBeans);
        goldPriceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps exactly one option selected: the tapped index is set, every other index is
                // cleared, and then the whole grid is redrawn.
                for (int i = 0; i < goldBeans.size(); i++) {
                    if (i == position) {
                        goldBeans.get(position).setSelected(true);
                    } else {
                        goldBeans.get(i).setSelected(false);
                    }
                }
                selectedBean = goldBeans.get(position);
                goldPriceAdapter.notifyDataSetChanged();
            }
        });
        goldPriceList.setAdapter(goldPriceAdapter);

        // These requests come after the adapter is attached because showPointsConfigList calls
        // setNewData on it.
        mPresenter.memberAccount();
        mPresenter.getPointsConfigList();
        mPresenter.getPointsTextConfig();
    }

    @Override
    public void showPointsConfigList(List<GoldBean> goldList) {
        this.goldBeans = goldList;
        for (GoldBean goldBean : goldList) {
            // Preselects an option whose price parses to 50, such as "50" or "50.00". If several
            // match, all stay marked and the last one becomes selectedBean.
            if (Double.parseDouble(goldBean.getPointsPrice()) == 50) {
                goldBean.setSelected(true);
                selectedBean = goldBean;
            }
        }
        goldPriceAdapter.setNewData(this.goldBeans);
    }

    @Override
    public void showPointsTextConfig(String tips) {
        tvGoldTips.setText(tips);
    }

    @Override
    public void showMemberAccount(MemberAccount account) {
        String pointsBalance = account.getPointsBalance();
        // A null or empty balance is shown as 0 instead of being passed to BigDecimal, which
        // throws on an empty string.
        if (TextUtils.isEmpty(pointsBalance)){
            pointsBalance = "0";
        }
        // Drops trailing zeros without scientific notation: "120.500" shows as 120.5, and "100.00"
        // shows as 100 instead of 1E+2.
        tvGoldNum.setText(new BigDecimal(pointsBalance).stripTrailingZeros().toPlainString());
    }

    @Override
    public void rechargePointsResult(String orderInfo) {
        // With no order string there is nothing to pay, so the screen shows an error and closes.
        if (TextUtils.isEmpty(orderInfo)) {
            showToast("支付错误");
            finish();
        } else {
            // mPayType still holds the channel picked in the dialog, and that channel decides
            // which payment SDK gets the order.
            if (mPayType == 2) {
                PayUtils.getInstance(this)
                        .payAliPay(orderInfo, new PayUtils.PayListener() {
                            @Override
                            public void onSuccess() {
                                showToast(getString(R.string.pay_success));
                                // Reloads the balance so the newly bought points appear.
                                mPresenter.memberAccount();
                            }

                            @Override
                            public void onError() {
                                showToast(getString(R.string.pay_failure));
                            }
                        });
            } else if (mPayType == 1) {
                // No listener is passed here; for WeChat the balance is reloaded in refreshDetail
                // when a WxPayEvent is posted.
                PayUtils.getInstance(this)
                        .payWeChat(orderInfo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDetail(WxPayEvent wxPayEvent) {
        mPresenter.memberAccount();
    }
}
