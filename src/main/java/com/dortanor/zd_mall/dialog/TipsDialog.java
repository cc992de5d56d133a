/*
 * Shows a centred confirm dialog with a title, an optional message, a cancel button and a confirm
 * button. The title comes from the "message" argument set by newInstance. The confirm label and
 * the secondary text come from setDetermineText and setTipsMessage, which must be called before
 * the view is created because onCreateView reads them once. Confirm calls the listener and closes;
 * cancel only closes.
 */
package com.dortanor.zd_mall.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.utils.CommonUtils;
import com.dortanor.zd_mall.utils.StringUtils;

import java.util.Objects;

public class TipsDialog extends AppCompatDialogFragment implements View.OnClickListener {
    /**
     * A public no-argument constructor lets the framework recreate the fragment.
     */
    public TipsDialog() {
    }

    public interface DialogClickListener {
        void clickEvent();
    }


    private DialogClickListener dialogClickListener;


    public TipsDialog setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
        return this;
    }


    TextView mTvTitle;

    TextView mTvMsg;

    Button mBtnDetermine;

    /**
     * Plain fields rather than arguments, so both are lost if the system recreates the fragment.
     * In that case the layout's default label shows and the message is hidden.
     */
    private String determineText;

    private String tips;

    public static TipsDialog newInstance(String message) {
        Bundle args = new Bundle();

        TipsDialog fragment = new TipsDialog();
        // The text is stored under "message", but onCreateView puts it into the title view.
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        Objects.requireNonNull(dialogWindow);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is the screen width minus the dp_80 dimension in pixels. For example, if dp_80
        // resolves to 240 px on a 1080 px screen, the dialog is 840 px wide.
        int dialogWidth = (int) (CommonUtils.getScreenWidth(requireContext()) - getResources().getDimension(R.dimen.dp_80));
        dialogWindow.setLayout(dialogWidth, dialogWindow.getAttributes().height);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_layout, container, false);
        String message = null;
        if (getArguments() != null) {
            // Falls back to an empty title when the key is missing. With no arguments at all,
            // message stays null, which setText shows as empty.
            message = getArguments().getString("message", "");
        }
        mTvTitle = v.findViewById(R.id.tv_dialog_tips_title);
        mTvMsg = v.findViewById(R.id.tv_dialog_tips_message);
        mBtnDetermine = v.findViewById(R.id.btn_dialog_tips_determine);
        mBtnDetermine.setOnClickListener(this);
        v.findViewById(R.id.btn_dialog_tips_cancel).setOnClickListener(this);
        mTvTitle.setText(message);

        // Only a non-empty label replaces the layout's default button text.
        if (StringUtils.isNotEmpty(determineText)) {
            mBtnDetermine.setText(determineText);
        }
        // Without tips text the message view is set to GONE, so it takes no space in the layout.
        if (StringUtils.isNotEmpty(tips)) {
            mTvMsg.setText(tips);
            mTvMsg.setVisibility(View.VISIBLE);
        } else {
            mTvMsg.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public TipsDialog setDetermineText(String determineText) {
        this.determineText = determineText;
        return this;
    }

    public TipsDialog setTipsMessage(String tips) {
        this.tips = tips;
        return this;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_dialog_tips_cancel) {
            dismiss();
        } else if (id == R.id.btn_dialog_tips_determine) {
            // The listener runs before dismiss; without one, confirm only closes the dialog.
            if (dialogClickListener != null) {
                dialogClickListener.clickEvent();
            }
            dismiss();
        }
    }

}
