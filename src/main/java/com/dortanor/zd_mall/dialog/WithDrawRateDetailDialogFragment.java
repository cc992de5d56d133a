/*
 * Shows a withdrawal confirmation dialog with the amount, fee rate, fee and total deduction, and
 * collects the pay password in a code-entry view. A complete entry is sent to the presenter for
 * checking, and the answer comes back through showCheckPayPwdResult. Only a true answer starts the
 * withdrawal request, and showSupplierWithDraw then reports success, posts WithdrawSucceedEvent
 * and closes the dialog. viewInject has to fill mPresenter before the entry listener can call it.
 */
package com.dortanor.zd_mall.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dortanor.zd_common.mvp.view.BaseDialogFragment;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.api.WithdrawSucceedEvent;
import com.dortanor.zd_mall.contract.WithdrawDetailDialogContract;
import com.dortanor.zd_mall.di.DaggerMallComponent;
import com.dortanor.zd_mall.presenter.WithdrawDetailDialogPresenter;
import com.dortanor.zd_mall.utils.CommonUtils;
import com.dortanor.zd_mall.widget.VerificationCodeView;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class WithDrawRateDetailDialogFragment extends BaseDialogFragment<WithdrawDetailDialogPresenter> implements WithdrawDetailDialogContract.View {

    VerificationCodeView mVerificationCodeView;
    TextView mTVMoney;

    TextView mTvRealMoney;

    TextView mTvRateMonet;

    TextView mTvWithDrawRate;

    /**
     * These start empty and are replaced in initView by whatever getString returns for each
     * argument key.
     */
    private String drawType = "";
    private String bankId = "";
    private String drawPrice = "";
    private String rate = "";
    private String rateMoney = "";

    /**
     * Holds the last complete entry that was sent for checking.
     */
    private String nowCode;


    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     *
     * @param drawType 提现类型
     * @param money 提现金额
     * @param bankId 提现银行卡Id
     *  @param rate 提现费率
     * @param rateMoney 提现手续费金额
     *               实际扣款 = 提现金额 +  手续费金额
     */
    public static WithDrawRateDetailDialogFragment newInstance(String drawType, String money,String bankId,String rate,String rateMoney) {
        // The keys written here must match the ones initView reads back; a mismatch leaves that
        // value null.
        Bundle mbundle = new Bundle();
        WithDrawRateDetailDialogFragment fragment = new WithDrawRateDetailDialogFragment();
        mbundle.putString("DRAW_TYPE", drawType);
        mbundle.putString("MONEY", money);
        mbundle.putString("BANK_ID", bankId);
        mbundle.putString("RATE", rate);
        mbundle.putString("RATE_MONEY", rateMoney);
        fragment.setArguments(mbundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        // Fails fast with a NullPointerException instead of failing later on a null window.
        Objects.requireNonNull(window);
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // The width is 90% of the screen, so a 1080 px wide screen gives a 972 px dialog.
        layoutParams.width = (int) (CommonUtils.getScreenWidth(requireContext()) * 0.9);

        layoutParams.gravity = Gravity.TOP;
        // With TOP gravity, y is the offset in pixels down from the top of the screen.
        layoutParams.y = 200;

        layoutParams.windowAnimations = R.style.Member_Anim;//动画样式
        window.setAttributes(layoutParams);
        // A transparent window background lets only the layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_withdraw;
    }

    @Override
    protected void viewInject() {
        DaggerMallComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void initView() {
        findViewById();

        // A null or non-numeric value throws and skips the steps that follow, while texts already
        // set keep their values; the code listener below is still installed because it sits
        // outside the try.
        try {
            drawType = getArguments().getString("DRAW_TYPE");
            drawPrice = getArguments().getString("MONEY");
            bankId = getArguments().getString("BANK_ID");
            rate = getArguments().getString("RATE");
            rateMoney = getArguments().getString("RATE_MONEY");

            mTVMoney.setText("¥ "+drawPrice);
            mTvRateMonet.setText("¥"+rateMoney);
            // The rate is taken as a fraction, so "0.006" is shown as 0.6%.
            mTvWithDrawRate.setText(Float.parseFloat(rate)*100+"%");

            // The fee is added to the amount: "100" plus "0.6" gives 100.6 for the total deduction
            // line.
            float allMoney = Float.valueOf(drawPrice)+Float.valueOf(rateMoney);

            mTvRealMoney.setText("实际扣款 ¥ "+allMoney);
        }catch (Exception e){
            e.printStackTrace();
        }


        mVerificationCodeView.setOnVerificationCodeCompleteListener(new VerificationCodeView.OnVerificationCodeCompleteListener() {
            @Override
            public void verificationCodeIncomplete(String content) {

            }

            @Override
            public void verificationCodeComplete(String content) {

                // An empty entry only shows a toast and sends no request.
                if (TextUtils.isEmpty(content)) {
                    showToast("密码不能输入为空！");
                } else {
                    nowCode = content;
                    // The check runs through the presenter, and its result arrives in
                    // showCheckPayPwdResult.
                    mPresenter.checkPayPwd(content);
                }
            }
        });

        mVerificationCodeView.showSoftInputFromWindow();
    }

    private void findViewById() {
        mVerificationCodeView = (VerificationCodeView) rootView.findViewById(R.id.verificationCodeView);
        mTVMoney = (TextView) rootView.findViewById(R.id.tv_money);
        mTvRealMoney = (TextView) rootView.findViewById(R.id.tv_real_money);
        mTvRateMonet = (TextView) rootView.findViewById(R.id.tv_rate);
        mTvWithDrawRate = (TextView) rootView.findViewById(R.id.tv_withdraw_rate_value);


        // The close button dismisses the dialog without sending any request.
        rootView.findViewById(R.id.tv_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
    }

    @Override
    protected void initEvent() {

    }




    @Override
    public void showCheckPayPwdResult(boolean data) {
        if (data) {
            mPresenter.supplierWithDraw(bankId, drawPrice, "");
        } else {
            showToast("密码错误！");
        }
    }

    @Override
    public void closeWindow() {
        dismiss();
    }

    @Override
    public void showSupplierWithDraw(String msg) {
        showToast(msg);
        EventBus.getDefault().post(new WithdrawSucceedEvent(true));
        dismiss();
    }

}
