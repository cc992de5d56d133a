/*
 * Presents a bottom payment sheet where the user picks WeChat, Alipay or balance and confirms with
 * bt_ok. The caller supplies the balance and order amount through setAmount, and initView uses
 * them to show the balance row only when the balance is positive. Row taps toggle the check boxes,
 * with WeChat and Alipay excluding each other, and the balance row also sets balancePay. On bt_ok,
 * onClick picks one DialogClickListener method by priority. The inflated view is cached in
 * cacheView and detached from any old parent on each onCreateView.
 */
package com.dortanor.zd_mall.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.dortanor.zd_common.BaseApp;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.utils.CommonUtils;
import com.dortanor.zd_mall.utils.ToastUtil;

import java.util.Objects;

public class PayDialog extends AppCompatDialogFragment implements View.OnClickListener {


    public interface DialogClickListener {
        void payWeChat(double balance);

        void payAliPay(double balance);

        void payBalance(double balance);

        void cancel();
    }

    CheckBox mWechat;

    CheckBox mAlipay;

    CheckBox mBalance;

    TextView tvBalance;

    LinearLayout ll_balance;


    protected View cacheView;

    private DialogClickListener dialogClickListener;
    /**
     * Both values stay 0 if setAmount is never called, and then the balance row is never made
     * visible.
     */
    private double balance;
    private double orderAmount;

    public PayDialog setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
        return this;
    }

    /**
     * Must be called before the view is created, because initView reads both values only at that
     * point.
     */
    public PayDialog setAmount(double balance, double orderAmount) {

        this.balance = balance;
        this.orderAmount = orderAmount;
        return this;
    }

    public static PayDialog newInstance() {

        Bundle args = new Bundle();

        PayDialog fragment = new PayDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.windowAnimations = R.style.Member_Anim;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // setLayout replaces the MATCH_PARENT width with the screen width in pixels and keeps the
        // wrap-content height.
        window.setLayout(CommonUtils.getScreenWidth(requireContext()), window.getAttributes().height);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (cacheView == null) {
            cacheView = inflater.inflate(R.layout.dialog_pay, container, false);
        }
        // Adding a view that already has a parent throws, so the cached view is detached from any
        // earlier container first.
        ViewGroup parent = (ViewGroup) cacheView.getParent();
        if (parent != null) {
            parent.removeView(cacheView);
        }
        initView();
        initListener();
        return cacheView;
    }

    private void initView() {
        findView();
        if (balance > 0) {
            // The deductible amount is the smaller of balance and order. For example, balance 30
            // with order 50 shows ￥30.0, and balance 80 with order 50 shows ￥50.0.
            tvBalance.setText(String.format("余额可抵扣￥%s", Math.min(balance, orderAmount)));
            // Only made visible here. With a balance of 0 or less, the row keeps whatever
            // visibility the layout gives it.
            ll_balance.setVisibility(View.VISIBLE);
        }


    }

    private void findView() {
        mWechat = cacheView.findViewById(R.id.cb_wechat_pay);
        mAlipay = cacheView.findViewById(R.id.cb_alipay);
        mBalance = cacheView.findViewById(R.id.cb_balance_pay);
        tvBalance = cacheView.findViewById(R.id.tvBalance);
        ll_balance = cacheView.findViewById(R.id.ll_balance);
    }

    private void initListener() {
        cacheView.findViewById(R.id.iv_cancel).setOnClickListener(this);
        cacheView.findViewById(R.id.fl_wechat).setOnClickListener(this);
        cacheView.findViewById(R.id.bt_ok).setOnClickListener(this);
        cacheView.findViewById(R.id.fl_alipay).setOnClickListener(this);
        // ll_balance gets its listener even when it is not shown.
        ll_balance.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Part of the order covered by balance. It is set only when the balance row is toggled, starts
     * at 0 and returns to 0 when unchecked.
     */
    private double balancePay;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_cancel) {
            if (dialogClickListener != null) {
                dialogClickListener.cancel();
            }
            dismiss();

        } else if (id == R.id.fl_wechat) {
            // WeChat and Alipay exclude each other, but either one can be combined with balance.
            mWechat.setChecked(!mWechat.isChecked());
            mAlipay.setChecked(false);

        } else if (id == R.id.fl_alipay) {
            mAlipay.setChecked(!mAlipay.isChecked());
            mWechat.setChecked(false);
        } else if (id == R.id.ll_balance) {
            mBalance.setChecked(!mBalance.isChecked());
            // Example: balance 30 and order 50 give 30 when checked, and 0 after unchecking.
            balancePay = mBalance.isChecked() ? Math.min(balance, orderAmount) : 0;

        } else if (id == R.id.bt_ok) {
            // Priority is WeChat, then Alipay, then balance alone. Each pay method receives
            // balancePay, the part covered by balance, not the order total.
            if (mWechat.isChecked()) {
                if (dialogClickListener != null) {
                    dialogClickListener.payWeChat(balancePay);
                }
                dismiss();
            } else if (mAlipay.isChecked()) {
                if (dialogClickListener != null) {
                    dialogClickListener.payAliPay(balancePay);
                }
                dismiss();
            } else if (mBalance.isChecked()) {
                // Balance alone is accepted only when it covers the whole order. Balance 80 with
                // order 50 calls payBalance(50); balance 30 with order 50 shows the choose-method
                // toast and keeps the dialog open.
                if (balance >= orderAmount) {
                    if (dialogClickListener != null) {
                        dialogClickListener.payBalance(balancePay);
                    }
                    dismiss();
                } else {
                    showToast(getString(R.string.choose_order_paymethed));
                }
            } else {
                // No method is checked, so a toast is shown and the dialog stays open.
                showToast(getString(R.string.choose_order_paymethed));
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached view so that the same view can be attached again on the next
        // onCreateView.
        if (cacheView != null) {
            ((ViewGroup) cacheView.getParent()).removeView(cacheView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showToast(String toast) {
        ToastUtil.show(BaseApp.getInstance().getApplicationContext(), toast);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel, such as a back press, is reported through the same callback as iv_cancel.
        // iv_cancel closes through dismiss, which does not go through onCancel.
        if (dialogClickListener != null) {
            dialogClickListener.cancel();
        }

    }
}
