/*
 * Lets a user withdraw balance to WeChat or Alipay. The withdrawable amount comes from the
 * "balance" extra, and the presenter is asked for bind status and the fee rate, which return
 * through the View callbacks. A confirm starts a chain of presenter calls: an unbound account is
 * bound first, then the pay password is checked, entered and set, and only then withdrawBalance
 * sends withdrawAmount, withdrawType and the Alipay fields. Those fields stay on the activity
 * between steps, so each callback reads what the earlier step stored.
 */
package com.dortanor.zd_user.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.EncryptUtils;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dortanor.zd_common.activity.SuccessActivity;
import com.dortanor.zd_common.bean.WXEvent;
import com.dortanor.zd_common.dialog.PasswordInputDialog;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.router.Routes;
import com.dortanor.zd_user.R;
import com.dortanor.zd_user.bean.AliPayAccount;
import com.dortanor.zd_user.contract.WithdrawContract;
import com.dortanor.zd_user.di.DaggerUserComponent;
import com.dortanor.zd_user.dialog.WithdrawAlipayDialog;
import com.dortanor.zd_user.presenter.WithdrawPresenter;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawActivity extends BaseActivity<WithdrawPresenter> implements WithdrawContract.View, View.OnClickListener {
    private TextView tvRate;
    private ImageView ivPayType;
    private TextView tvPayType;
    private ConstraintLayout clPayType;
    private EditText etAmount;
    private TextView tvBalance;
    private TextView tvAll;
    private TextView btnConfirm;
    private ImageView ivCancel;
    /**
     * Stays "0.00" when no balance extra is passed; it is both the displayed amount and the upper
     * limit checked on confirm.
     */
    private String canWithdrawAmount = "0.00";
    // 0: not chosen, 1: WeChat, 2: Alipay
    private int withdrawType = 0;
    /**
     * Set by the isWxBind and isAliBind callbacks; until those arrive both are false, so a confirm
     * takes the bind path.
     */
    private boolean isWxBind, isAliBind;
    /**
     * Set from the Alipay dialog before aliBindUser and sent with withdrawBalance; they stay empty
     * if that dialog never ran.
     */
    private String aliPayAccount = "";
    private String aliPayName = "";
    private String wxCode;
    /**
     * Copied from the input on a valid confirm; later callbacks use this copy, not the live field.
     */
    private String withdrawAmount;

    @Override
    protected void viewInject() {
        DaggerUserComponent
                .builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so WXEvent replies reach this activity
        // only while it exists.
        EventBus.getDefault().register(this);

        tvRate = findViewById(R.id.tvRate);
        ivPayType = findViewById(R.id.ivPayType);
        tvPayType = findViewById(R.id.tvPayType);
        clPayType = findViewById(R.id.clPayType);
        etAmount = findViewById(R.id.etAmount);
        tvBalance = findViewById(R.id.tvBalance);
        tvAll = findViewById(R.id.tvAll);
        btnConfirm = findViewById(R.id.btnConfirm);
        ivCancel = findViewById(R.id.ivCancel);
        String balanceExtra = getIntent().getStringExtra("balance");
        if (balanceExtra != null) {
            canWithdrawAmount = balanceExtra;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initEvent() {
        clPayType.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ivCancel.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });
        tvBalance.setText(String.format("可提现金额：%s元", canWithdrawAmount));
        // These three requests run independently; their results set the bind flags and the fee
        // text through the matching callbacks.
        mPresenter.isWxBind();
        mPresenter.isAliBind();
        mPresenter.getWithdrawRate();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivCancel) {
            etAmount.setText("");
        } else if (id == R.id.tvAll) {
            etAmount.setText(canWithdrawAmount);
        } else if (id == R.id.clPayType) {
            // Arguments in order: not centred, no cancel button, tint follows the skin, the title,
            // 3 as item count, draggable, check mark shown.
            showSimpleBottomSheetList(
                    false,
                    false,
                    true,
                    "请选择",
                    3,
                    true,
                    true);
        } else if (id == R.id.btnConfirm) {
            // The checks run in order: a method must be chosen, the field must not be empty, and
            // the value must parse as a number and not exceed the balance.
            if (withdrawType == 0) {
                showToast("请选择提现方式");
                return;
            }
            if (TextUtils.isEmpty(etAmount.getText().toString()))
            {
                showToast("请输入提现金额");
                return;
            }
            double withdraw;
            double balance;
            try {
                // Input such as "abc" or "." makes parseDouble throw and is treated as a missing
                // amount; a non-numeric balance extra lands here too.
                withdraw = Double.parseDouble(etAmount.getText().toString());
                balance = Double.parseDouble(canWithdrawAmount);
            } catch (NumberFormatException e) {
                showToast("请输入提现金额");
                return;
            }
            // Compared as doubles: with a balance of "100.00", an input of "100" passes and
            // "100.01" shows the limit toast.
            if (withdraw == 0) {
                showToast("请输入提现金额");
            } else if (withdraw > balance) {
                showToast("最多可提现" + canWithdrawAmount + "元");
            } else {
                withdrawAmount = etAmount.getText().toString();
                if (withdrawType == 1) {
                    // 微信提现
                    //检测是否绑定微信
                    if (isWxBind) {
                        mPresenter.validMemberPayPass();
                    } else {
                        // An unbound WeChat account first asks the WeChat app for authorisation;
                        // the reply arrives as a WXEvent in onEventMainThread.
                        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_demo_test";
                        iwxapi.sendReq(req);
                    }
                } else if (withdrawType == 2) {
                    // 支付宝提现
                    if (isAliBind) {
                        mPresenter.getAliMember();
                    } else {
                        // Unbound Alipay: an empty dialog collects the account and name, then
                        // aliBindUser; its callback moves on to the password check.
                        WithdrawAlipayDialog withdrawAlipayDialog =
                                WithdrawAlipayDialog
                                        .newInstance("", "");
                        withdrawAlipayDialog.setDialogClickListener((aliName, alipayName) -> {
                            aliPayAccount = aliName;
                            this.aliPayName = alipayName;
                            mPresenter.aliBindUser(aliPayAccount, aliPayName);
                        }).show(getSupportFragmentManager(), getClass().getSimpleName());
                    }
                }
            }
        }
    }

    private void showSimpleBottomSheetList(
            boolean gravityCenter,
            boolean addCancelBtn,
            boolean skinChangeWithTintColor,
            CharSequence title,
            final int itemCount,
            boolean allowDrag,
            boolean showCheckedInMenu) {

        QMUIBottomSheet.BottomListSheetBuilder builder =
                new QMUIBottomSheet.BottomListSheetBuilder(this);
        builder.setGravityCenter(gravityCenter)
                .setSkinManager(QMUISkinManager.defaultInstance(getContext()))
                .setTitle(title)
                .setAddCancelBtn(addCancelBtn).setAllowDrag(allowDrag).setNeedRightMark(showCheckedInMenu).setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                // The position maps to a type: item 0 is WeChat (type 1) and item 1 is Alipay
                // (type 2), matching the addItem order below.
                dialog.dismiss();
                // 提现到微信
                if (position == 0) {
                    tvPayType.setText("微信");
                    ivPayType.setImageResource(R.mipmap.ic_wechat);
                    withdrawType = 1;
                } else if (position == 1) {
                    // 提现到支付宝
                    tvPayType.setText("支付宝");
                    ivPayType.setImageResource(R.mipmap.ic_alipay);
                    withdrawType = 2;
                }

            }
        });
        if (showCheckedInMenu) {
            // Converts the type back to an item index: type 1 checks item 0 and type 2 checks item
            // 1; before any choice it passes -1.
            builder.setCheckedIndex(withdrawType - 1);
        }
        builder.addItem(ContextCompat.getDrawable(getContext(), R.mipmap.ic_wechat), "提现到微信");
        builder.addItem(ContextCompat.getDrawable(getContext(), R.mipmap.ic_alipay), "提现到支付宝");

        builder.build().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXEvent msg) {
        // Only a successful SendAuth reply is acted on; a cancelled or failed authorisation, or
        // any other response type, leaves the user to tap confirm again.
        if (msg != null && msg.getBaseResp() instanceof SendAuth.Resp
                && msg.getBaseResp().errCode == BaseResp.ErrCode.ERR_OK) {
            // The WeChat auth code is sent to bind the account; the wxBindUser callback then
            // resumes at the password check.
            wxCode = ((SendAuth.Resp) msg.getBaseResp()).code;
            mPresenter.wxBindUser(wxCode);
        }
    }

    @Override
    public void validMemberPayPass(boolean isValid) {
        // A valid result opens the password dialog showing withdrawAmount; otherwise the user is
        // sent to the pay password page with intentType 1.
        if (isValid) {
            PasswordInputDialog dialog = PasswordInputDialog.newInstance(withdrawAmount);
            dialog.setCodeCompleteListener(new PasswordInputDialog.CodeCompleteListener() {
                @Override
                public void onCodeComplete(String code) {
                    // Only the MD5 hex of the entered code is passed on, and the presenter's
                    // setMemberPayPass callback then starts the withdrawal.
                    mPresenter.setMemberPayPass(EncryptUtils.encryptMD5ToString(code), true);
                }
            }).show(getSupportFragmentManager(), "");
        } else {
            ARouter.getInstance().build(Routes.User.PAGER_PAY_PWD)
                    .withInt("intentType", 1)
                    .navigation();
        }
    }

    @Override
    public void isWxBind(boolean isWxbind) {
        isWxBind = isWxbind;
    }

    @Override
    public void isAliBind(boolean isAlibind) {
        isAliBind = isAlibind;
    }

    @Override
    public void aliBindUser(String string) {
        // The bind succeeded, so the flow continues at the password check, as for an account that
        // was already bound.
        mPresenter.validMemberPayPass();
    }

    @Override
    public void getAliMember(AliPayAccount aliPayBean) {
        // For a bound account the dialog is prefilled with the stored account and name; confirming
        // binds again with any edits and then continues like the unbound path.
        WithdrawAlipayDialog withdrawAlipayDialog = WithdrawAlipayDialog
                .newInstance(aliPayBean.getAlipayAccount(), aliPayBean.getAlipayName());
        withdrawAlipayDialog.setDialogClickListener((aliName, alipayName) -> {
                    aliPayAccount = aliName;
                    this.aliPayName = alipayName;
                    mPresenter.aliBindUser(aliPayAccount, aliPayName);
                }
        ).show(getSupportFragmentManager(), getClass().getSimpleName());

    }

    @Override
    public void getWithdrawRate(String string) {
        // stripTrailingZeros drops padding and toPlainString avoids exponent form: "0.600" shows
        // 0.6, and "10.00" shows 10 rather than 1E+1. A non-numeric string makes BigDecimal throw
        // NumberFormatException.
        String rate = new BigDecimal(string).stripTrailingZeros().toPlainString();
        tvRate.setText("平台需要收取" + rate + "%的提现手续费");
    }

    @Override
    public void wxBindUser(String string) {
        mPresenter.validMemberPayPass();
    }

    @Override
    public void withdrawBalance(String string) {
        // Last step of the chain: open the success screen and close this one.
        openActivity(SuccessActivity.class);
        finish();
    }

    @Override
    public void setMemberPayPass(String string) {
        // Sends the amount captured at confirm, and the Alipay fields as the Alipay dialog last
        // set them.
        mPresenter.withdrawBalance(withdrawAmount, withdrawType, aliPayAccount, aliPayName);
    }
}
