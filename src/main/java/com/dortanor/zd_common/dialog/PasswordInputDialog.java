/*
 * Shows an amount passed to newInstance and collects a password through a VerificationCodeView,
 * then hands the finished code to a CodeCompleteListener. newInstance stores the amount in the
 * arguments, and initView reads it back, shows it and wires the code view. initEvent hooks up the
 * close icon and the forgot-password link, which routes to the pay-password screen through
 * ARouter. Callers chain setCodeCompleteListener onto newInstance before showing the dialog, and
 * whether a listener is set decides if a finished code closes the dialog.
 */
package com.dortanor.zd_common.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortanor.zd_common.R;
import com.dortanor.zd_common.mvp.view.BaseDialogFragment;
import com.dortanor.zd_common.utils.CommonUtils;
import com.dortanor.zd_common.widget.VerificationCodeView;

import java.util.Objects;

/**
 * describe: 密码输入对话框
 */
public class PasswordInputDialog extends BaseDialogFragment{

    // 取消图标
    private ImageView iv_close;
    // 忘记密码
    private TextView tvForget;
    // 金额
    private TextView mTVMoney;
    // 验证码输入框
    private VerificationCodeView mVerificationCodeView;

    //当前输入的密码
    private String nowCode;
    //金额
    private String drawPrice = "";

    /**
     * Sizes the window on every start: 90% of the screen width, height wrapping the content, and
     * anchored to the top, pushed down 300 pixels. On a 1080-pixel-wide screen that gives a width
     * of 972. The transparent background lets the layout draw its own shape.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(window).getAttributes();
        layoutParams.width = (int) (CommonUtils.getScreenWidth(requireContext()) * 0.9);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP;
        layoutParams.y = 300;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    @Override
    protected void viewInject() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_password_input;
    }

    @Override
    protected void initView() {
        iv_close = rootView.findViewById(R.id.iv_close);
        tvForget = rootView.findViewById(R.id.tvForget);
        mTVMoney = rootView.findViewById(R.id.tv_money);
        mVerificationCodeView = rootView.findViewById(R.id.verificationCodeView);
        // Reads the amount stored by newInstance under "MONEY", so the dialog must be created
        // through that factory.
        drawPrice = getArguments().getString("MONEY");
        mTVMoney.setText("¥ " + drawPrice);
        mVerificationCodeView.setOnVerificationCodeCompleteListener(new VerificationCodeView.OnVerificationCodeCompleteListener() {
            @Override
            public void verificationCodeComplete(String verificationCode) {
                // An empty code only shows a toast and keeps the dialog open for another try.
                if(TextUtils.isEmpty(verificationCode)){
                    showToast("密码不能输入为空！");
                } else {
                    nowCode = verificationCode;
                    // The dialog closes only when a listener is set; without one, the code is kept
                    // in nowCode and the dialog stays open.
                    if(codeCompleteListener != null){
                        codeCompleteListener.onCodeComplete(verificationCode);
                        dismiss();
                    }
                }
            }

            @Override
            public void verificationCodeIncomplete(String verificationCode) {

            }
        });
        // Raises the soft keyboard right away, so the user can type without tapping the field
        // first.
        mVerificationCodeView.showSoftInputFromWindow();
    }

    @Override
    protected void initEvent() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the pay-password route with intentType 2, leaving this dialog open
                // underneath.
                ARouter.getInstance()
                        .build("/user/PayPwd")
                        .withInt("intentType", 2)
                        .navigation();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Returns this so it can be chained after newInstance; call it before the code can be
     * completed.
     */
    public PasswordInputDialog setCodeCompleteListener(CodeCompleteListener codeCompleteListener) {
        this.codeCompleteListener = codeCompleteListener;
        return this;
    }

    private CodeCompleteListener codeCompleteListener;

    /**
     * 验证码输入状态监听
     */
    public interface CodeCompleteListener{
        void onCodeComplete(String code);
    }

    /**
     * Puts the amount into the arguments bundle, which initView later reads.
     */
    public static PasswordInputDialog newInstance(String money){
        Bundle bundle = new Bundle();
        PasswordInputDialog inputDialog = new PasswordInputDialog();
        bundle.putString("MONEY", money);
        inputDialog.setArguments(bundle);
        return inputDialog;
    }
}
