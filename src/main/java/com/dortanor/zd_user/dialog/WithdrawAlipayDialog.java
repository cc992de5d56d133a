/*
 * Dialog that collects an Alipay account and name and then asks for confirmation before reporting
 * them. The dialog switches between an entry panel (llAccountInfo) and a confirmation panel
 * (llAccountTip), and hasEdit records which one is showing. newInstance stores a starting account
 * and name in the arguments, and onCreate reads them back. onCreateView opens on the confirmation
 * panel when an account was given. The confirm button either validates the entry and moves to
 * confirmation, or passes the trimmed values to the listener and closes.
 */
package com.dortanor.zd_user.dialog;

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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.blankj.utilcode.util.ToastUtils;
import com.dortanor.zd_common.utils.CommonUtils;
import com.dortanor.zd_user.R;

import java.util.Objects;

public class WithdrawAlipayDialog extends AppCompatDialogFragment {
    private LinearLayout llAccountInfo;
    private LinearLayout llAccountTip;
    private TextView mBtnCancel;
    private TextView mBtnDetermine;
    private EditText etAlipayAccount;
    private EditText etAlipayName;
    private TextView tvChange;
    private TextView tvTips;
    /**
     * True while the confirmation panel is showing. It decides whether the confirm button
     * validates the input or reports it to the listener.
     */
    private boolean hasEdit = false;
    /**
     * Starting values copied from the arguments in onCreate. They stay null when newInstance was
     * not used or was given null.
     */
    private String account, name;

    /**
     * Optional callback. When it is unset, confirming only dismisses the dialog.
     */
    private DialogClickListener dialogClickListener;

    public WithdrawAlipayDialog setDialogClickListener(DialogClickListener dialogClickListener){
        this.dialogClickListener = dialogClickListener;
        return this;
    }

    /**
     * The values travel in the arguments Bundle, so they survive a fragment being recreated by the
     * system, unlike fields set directly.
     */
    public static WithdrawAlipayDialog newInstance(String account, String name) {
        Bundle args = new Bundle();
        WithdrawAlipayDialog fragment = new WithdrawAlipayDialog();
        args.putString("account", account);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            account = getArguments().getString("account");
            name = getArguments().getString("name");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width and height are set here rather than in onCreateView because the dialog window is
        // sized from onStart.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(window).getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        // A transparent window background lets the inflated layout's own background and shape show
        // without the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Overrides the MATCH_PARENT width above with the screen width minus the dp_80 dimension.
        // For example, a 1080 px screen with dp_80 resolving to 240 px gives an 840 px wide
        // dialog, and the height stays WRAP_CONTENT.
        window.setLayout((int) (CommonUtils.getScreenWidth(requireContext()) - getResources().getDimension(R.dimen.dp_80)), window.getAttributes().height);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_withdraw_alipay_layout, container, false);
        llAccountInfo = view.findViewById(R.id.llAccountInfo);
        llAccountTip = view.findViewById(R.id.llAccountTip);
        tvTips = view.findViewById(R.id.tvTips);
        tvChange = view.findViewById(R.id.tvChange);
        mBtnCancel = view.findViewById(R.id.btn_dialog_tips_cancel);
        mBtnDetermine = view.findViewById(R.id.btn_dialog_tips_determine);
        etAlipayAccount = view.findViewById(R.id.etAlipayAccount);
        etAlipayName = view.findViewById(R.id.etAlipayName);
        // With a starting account the dialog opens straight on confirmation. The fields are still
        // filled in, so "change" shows them for editing. A null name makes the name field empty.
        if(!TextUtils.isEmpty(account)){
            hasEdit = true;
            tvTips.setText("您确定要提现到\n支付宝账号："+account+"吗？");
            etAlipayAccount.setText(account);
            etAlipayName.setText(name);
            llAccountInfo.setVisibility(View.GONE);
            llAccountTip.setVisibility(View.VISIBLE);
        }
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mBtnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are read from the fields on every press and trimmed, so " abc " is
                // reported as "abc".
                String mAlipayAccount = etAlipayAccount.getText().toString().trim();
                String mAlipayName = etAlipayName.getText().toString().trim();
                // In the confirmation state no emptiness check runs. A prefilled account with no
                // name therefore reaches the listener with an empty name.
                if(hasEdit){
                    if(dialogClickListener != null){
                        dialogClickListener.clickEvent(mAlipayAccount, mAlipayName);
                    }
                    dismiss();
                }else{
                    // Both fields must be non-empty after trimming, otherwise a toast saying the
                    // account or name is empty is shown and the panel stays on entry.
                    if(TextUtils.isEmpty(mAlipayAccount) || TextUtils.isEmpty(mAlipayName)){
                        ToastUtils.showShort("账号或姓名不能为空！");
                        return;
                    }
                    // The entry moves to confirmation with the typed account shown in the prompt.
                    // Only the next press reports the values, so two presses are needed when
                    // starting from an empty dialog.
                    llAccountInfo.setVisibility(View.GONE);
                    llAccountTip.setVisibility(View.VISIBLE);
                    tvTips.setText("您确定要提现到\n支付宝账号："+mAlipayAccount+"吗？");
                    hasEdit = true;
                }
            }
        });
        // Returns to the entry panel without clearing the fields, so the previous values can be
        // edited and confirmed again.
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llAccountInfo.setVisibility(View.VISIBLE);
                llAccountTip.setVisibility(View.GONE);
                hasEdit = false;
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Receives the trimmed account and name when the user confirms; it is called before the dialog
     * dismisses itself.
     */
    public interface DialogClickListener{
        void clickEvent(String account, String name);
    }
}
