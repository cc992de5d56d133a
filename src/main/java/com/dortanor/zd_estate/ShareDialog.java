/*
 * Shows a centered dialog whose share icon calls back through ShareCallBack when tapped. The
 * Dialog is built and inflated only on the first showDialog call and reused afterwards, so that
 * call's context and callback stay bound to it. Later calls only update cancelability, show the
 * dialog and reapply the window size. dismiss hides it and drops the context but keeps the Dialog
 * for reuse.
 */
package com.dortanor.zd_estate;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dortanor.zd_common.utils.CommonUtils;

public class ShareDialog {
    private Dialog dialog;
    private Context mContext;


    public ShareDialog() {
    }

    public void showDialog(final Context mContext, boolean canCancel, ShareCallBack back) {
        this.mContext = mContext;
        if (dialog == null) {

            dialog = new Dialog(mContext);
            View view = View.inflate(mContext, R.layout.dialog_share_family, null);
            ImageView ivWechat = (ImageView) view.findViewById(R.id.iv_wechat);
            ivWechat.setOnClickListener(view1 -> back.share());
            dialog.setContentView(view);
        }
        dialog.setCanceledOnTouchOutside(canCancel);
        dialog.setCancelable(canCancel);
        dialog.show();
        // Width is three quarters of the screen, e.g. 1080 px gives 810 px, and the height wraps
        // the content.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        double screenW = CommonUtils.getScreenWidth(mContext);
        p.width = (int)(screenW*0.75);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Keeps the soft keyboard hidden when the dialog window gets focus.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        mContext = null;
    }


    /**
     * Supplied by the caller; share() runs on the main thread from the icon's click listener.
     */
    public interface ShareCallBack {
        void share();
    }
}
