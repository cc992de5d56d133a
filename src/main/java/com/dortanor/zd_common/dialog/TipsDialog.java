/*
 * A centred confirm/cancel dialog with a title, an optional message and an optional confirm-button
 * label. newInstance puts the title into the arguments under "message", while setTipsMessage and
 * setDetermineText keep plain fields. onCreateView reads all three, hides the message row when no
 * message is set, and wires both buttons. Cancel only dismisses; confirm calls the
 * DialogClickListener (if one is set) and then dismisses. The setters must be chained before the
 * dialog is shown, because their values are applied only when the view is created.
 */
package com.dortanor.zd_common.dialog;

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
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.dortanor.zd_common.R;
import com.dortanor.zd_common.utils.CommonUtils;

import java.util.Objects;

/**
 * The dialog holds its text in fields and reads it only in onCreateView.
 */
public class TipsDialog extends AppCompatDialogFragment {
    private Button mBtnCancel, mBtnDetermine;
    private TextView mTvTitle, mTvMsg;

    /**
     * The body text; when it is empty or null, the message view is hidden.
     */
    private String tips;
    /**
     * Replaces the confirm button label when it is non-empty; otherwise the layout's own label
     * stays.
     */
    private String determineText;

    /**
     * Returns this for chaining; confirm calls the listener before it dismisses.
     */
    public TipsDialog setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
        return this;
    }

    private DialogClickListener dialogClickListener;

    public interface DialogClickListener {
        void clickEvent();
    }

    /**
     * The parameter is stored under "message", but onCreateView shows it in the title view, not
     * the message view.
     */
    public static TipsDialog newInstance(String title) {
        Bundle bundle = new Bundle();
        TipsDialog dialog = new TipsDialog();
        bundle.putString("message", title);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Centres the window and makes it the screen width minus the dp_80 dimension, leaving that
     * much space across both sides. The transparent background lets the layout's own shape show.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(window).getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout((int) (CommonUtils.getScreenWidth(requireContext()) - getResources().getDimension(R.dimen.dp_80)), window.getAttributes().height);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_layout, container, false);
        String title = null;
        if (getArguments() != null) {
            // A missing key falls back to "", so the title view shows nothing instead of failing.
            title = getArguments().getString("message", "");
        }
        mTvTitle = view.findViewById(R.id.tv_dialog_tips_title);
        mTvMsg = view.findViewById(R.id.tv_dialog_tips_message);
        mBtnCancel = view.findViewById(R.id.btn_dialog_tips_cancel);
        mBtnDetermine = view.findViewById(R.id.btn_dialog_tips_determine);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The listener runs before dismiss, so it can still use the fragment's context.
        mBtnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogClickListener != null) {
                    dialogClickListener.clickEvent();
                }
                dismiss();
            }
        });
        /**给View赋值*/
        mTvTitle.setText(title);
        if(!TextUtils.isEmpty(determineText)){
            mBtnDetermine.setText(determineText);
        }
        // The message row appears only for non-empty text; otherwise it is set to GONE, so it
        // takes up no space.
        if(!TextUtils.isEmpty(tips)){
            mTvMsg.setText(tips);
            mTvMsg.setVisibility(View.VISIBLE);
        } else {
            mTvMsg.setVisibility(View.GONE);
        }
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
     * This only affects views created after the call, because the value is read in onCreateView.
     */
    public TipsDialog setDetermineText(String determineText) {
        this.determineText = determineText;
        return this;
    }

    /**
     * Like setDetermineText, this must be set before the view is created to show.
     */
    public TipsDialog setTipsMessage(String tips) {
        this.tips = tips;
        return this;
    }
}
