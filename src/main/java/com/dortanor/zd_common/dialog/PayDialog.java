/*
 * Shows a bottom sheet where the user picks a payment method (balance, WeChat or Alipay, coded 1
 * to 3) and reports the choice through PayTypeSelectedListener. newInstance stores the preselected
 * type in the arguments, and onCreate restores it into payType. onCreateView builds or reuses a
 * cached view, checks the box that matches payType, and shows the balance row only if
 * setBalanceAmount gave a non-empty value. A tap on any row updates the boxes and payType,
 * notifies the listener, and dismisses the sheet. setBalanceAmount must be called before the view
 * is created, because the balance is read only in initView.
 */
package com.dortanor.zd_common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortanor.zd_common.R;
import com.dortanor.zd_common.utils.CommonUtils;

import java.util.Objects;

public class PayDialog extends AppCompatDialogFragment implements View.OnClickListener {

    /**
     * The bundle key under which newInstance stores the preselected payment type.
     */
    public static final String PARAM_TYPE = "param_type";

    //支付方式: 1-余额支付  2-微信  3-支付宝
    private int payType;

    //账户余额
    private String balance;

    /**
     * Receives the chosen type code after a row is tapped; it may be null, in which case the tap
     * only dismisses.
     */
    private PayTypeSelectedListener payTypeSelectedListener;

    //UI Object
    protected View cacheView;
    /**
     * These are the three checkboxes shown for the balance, WeChat and Alipay rows; onClick keeps
     * at most one of them checked.
     */
    CheckBox mBalance, mWechat, mAlipay;
    ConstraintLayout clBalance;
    LinearLayout ll_wechat, ll_alipay;
    TextView tvBalance;


    public interface PayTypeSelectedListener {
        void onPayTypeSelected(int payType);
    }

    public PayDialog setPayTypeSelectedListener(PayTypeSelectedListener listener) {
        this.payTypeSelectedListener = listener;
        return this;
    }

    public PayDialog setBalanceAmount(String balance){
        this.balance = balance;
        return this;
    }

    /**
     * The preselected type goes into the arguments; onCreate reads it back into payType.
     */
    public static PayDialog newInstance(int payType){
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_TYPE, payType);
        PayDialog dialog = new PayDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Turns the dialog into a bottom sheet: full width, height wrapping the content, at the bottom
     * with the BottomDialog animation, and closing on an outside touch.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(window).getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.windowAnimations = R.style.BottomDialog;
        window.setAttributes(layoutParams);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Forces the width to the measured screen width while keeping the wrapped height set
        // above.
        window.setLayout(CommonUtils.getScreenWidth(requireContext()), window.getAttributes().height);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, payType stays 0, and initView then checks none of the boxes.
        if (getArguments() != null) {
            payType = getArguments().getInt(PARAM_TYPE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and kept in cacheView. If the cached view still has a parent
        // from an earlier pass, it is detached first, because a view can belong to only one
        // parent.
        if (null == cacheView) {
            cacheView = inflater.inflate(R.layout.layout_pay_bottomsheet, container, false);
        }
        ViewGroup viewGroup = (ViewGroup) cacheView.getParent();
        if (null != viewGroup) {
            viewGroup.removeView(cacheView);
        }
        initView(cacheView);
        initListener();
        return cacheView;
    }

    private void initView(View view){
        clBalance = view.findViewById(R.id.clBalance);
        ll_wechat = view.findViewById(R.id.ll_wechat);
        ll_alipay = view.findViewById(R.id.ll_alipay);
        tvBalance = view.findViewById(R.id.tvBalance);
        mBalance = view.findViewById(R.id.cb_balance_pay);
        mWechat = view.findViewById(R.id.cb_wechat_pay);
        mAlipay = view.findViewById(R.id.cb_alipay);
        // The balance row is made visible only when a balance was supplied; otherwise it keeps the
        // visibility set in the layout.
        if(!TextUtils.isEmpty(balance)){
            clBalance.setVisibility(View.VISIBLE);
            tvBalance.setText(String.format("可用余额￥%s", balance));
        }
        // Maps the type code to its box: 1 is balance, 2 is WeChat and 3 is Alipay. Any other
        // value leaves all three unchecked.
        if(payType == 1){
            mBalance.setChecked(true);
        } else if(payType == 2){
            mWechat.setChecked(true);
        } else if(payType == 3){
            mAlipay.setChecked(true);
        }
    }

    private void initListener(){
        clBalance.setOnClickListener(this);
        ll_wechat.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Each row click checks its own box, clears the other two and sets payType. For example,
     * tapping ll_alipay sets payType to 3, which is passed to the listener before the sheet is
     * dismissed.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.clBalance) {
            mBalance.setChecked(true);
            mWechat.setChecked(false);
            mAlipay.setChecked(false);
            payType = 1;
        } else if (id == R.id.ll_wechat) {
            mBalance.setChecked(false);
            mWechat.setChecked(true);
            mAlipay.setChecked(false);
            payType = 2;
        } else if (id == R.id.ll_alipay) {
            mBalance.setChecked(false);
            mWechat.setChecked(false);
            mAlipay.setChecked(true);
            payType = 3;
        }
        if(payTypeSelectedListener != null){
            payTypeSelectedListener.onPayTypeSelected(payType);
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached view from its container so that the next onCreateView can attach it
        // again.
        if (null != cacheView) {
            ((ViewGroup) (cacheView.getParent())).removeView(cacheView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }
}
