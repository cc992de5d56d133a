/*
 * Shows a sheet anchored at the bottom that holds a PayPassView for entering a payment password,
 * and reports the outcome through DialogClickListener. The inflated view is cached in cacheView
 * and reused: onCreateView detaches it from any old parent before returning it, and onDestroyView
 * detaches it again. A finished entry passes the text to the listener and closes the dialog;
 * closing the pay view reports cancel and also closes it.
 */
package com.dortanor.zd_mall.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.dortanor.zd_common.BaseApp;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.utils.CommonUtils;
import com.dortanor.zd_mall.utils.ToastUtil;
import com.dortanor.zd_mall.widget.PayPassView;

import java.util.Objects;

public class PasswordDialog extends AppCompatDialogFragment {





    public interface DialogClickListener {
        void onPassFinish(String pass);

        void cancel();
    }

    /**
     * PayPassView from the layout, looked up again on every onCreateView.
     */
    PayPassView mWechat;


    /**
     * Inflated once per fragment instance and kept across onDestroyView and onCreateView, so the
     * same view object is returned each time.
     */
    protected View cacheView;

    private DialogClickListener dialogClickListener;

    public PasswordDialog setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
        return this;
    }


    public static PasswordDialog newInstance() {

        Bundle args = new Bundle();

        PasswordDialog fragment = new PasswordDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Outside taps do not close the dialog; back press is still possible because setCancelable
        // is not called.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Applies the Member_Anim window animations for showing and hiding.
        layoutParams.windowAnimations = R.style.Member_Anim;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // setLayout replaces the MATCH_PARENT width with the screen width in pixels and keeps the
        // wrap-content height just set.
        window.setLayout(CommonUtils.getScreenWidth(requireContext()), window.getAttributes().height);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        if (cacheView == null) {
            cacheView = inflater.inflate(R.layout.dialog_password, container, false);

        }
        // Adding a view that already has a parent throws, so a cached view still attached to an
        // earlier container is removed first.
        ViewGroup parent = (ViewGroup) cacheView.getParent();
        if (parent != null) {
            parent.removeView(cacheView);
        }
        mWechat = cacheView.findViewById(R.id.pay_view);
        initView();
        // Registers the listener again on each view creation. The anonymous listener reads
        // dialogClickListener when it fires, so a listener set later is still used.
        initListener();
        return cacheView;
    }

    private void initListener() {
        mWechat.setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override public void onPassFinish(String passContent) {
                // The null check lets the dialog work without a listener; it closes either way.
                if(dialogClickListener!=null)
                    dialogClickListener.onPassFinish(passContent);
                dismiss();
            }

            // Forget-password taps are ignored.
            @Override public void onPayForget() {

            }

            @Override public void onPayClose() {
                if(dialogClickListener!=null)
                    dialogClickListener.cancel();

                dismiss();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached view from its container so that the same view can be attached again
        // on the next onCreateView.
        if (cacheView != null) {
            ((ViewGroup) cacheView.getParent()).removeView(cacheView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showToast(String toast) {
        // Uses the application context rather than the fragment's, so the call does not depend on
        // the fragment being attached.
        ToastUtil.show(BaseApp.getInstance().getApplicationContext(), toast);
    }

    private void initView() {

    }


}
