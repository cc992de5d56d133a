/*
 * Shows a bottom-anchored, full-width input dialog for writing a comment and hands the trimmed
 * text to a listener when the send label is tapped. onCreateDialog builds the window, puts
 * commentContent into the field and adds a watcher that enables the send label only while the
 * field holds text. The hint is fixed when the dialog is constructed, and an empty or null hint
 * keeps the default. requestFocus waits 100 ms on the main looper and does nothing if the field
 * does not exist yet, so a caller can invoke it right after show().
 */
package com.dortanor.zd_video.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.dortanor.zd_video.R;

/**
 * 评论弹框
 */
public class CommentDialog extends AppCompatDialogFragment {
    /**
     * Assigned only in onCreateDialog, so it is null before the dialog view is built; requestFocus
     * checks for that.
     */
    private EditText bottom_input_dialog_et;

    /**
     * Starting text for the field; the cursor is placed after its last character.
     */
    private String commentContent = "";

    private String hint = "友善是交流的起点";

    /**
     * Receives the trimmed text, which can be empty: typing only spaces enables send, and trimming
     * "   " gives "".
     */
    public interface SendCommentListener {
        void onSendComment(String comment);
    }

    /**
     * Can also be assigned through setSendCommentListener; sendContent skips the call while it is
     * null.
     */
    public SendCommentListener sendCommentListener;

    public CommentDialog() {
    }

    /**
     * A null or empty hint leaves the default hint in place.
     */
    public CommentDialog(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            this.hint = hint;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws if the fragment is not attached, so this only works while hosted.
        final Dialog bottomDialog = new Dialog(requireActivity(), R.style.Comment_Dialog);
        bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(getActivity(), R.layout.dialog_comment, null);
        final TextView actionSend = contentView.findViewById(R.id.tvSend);
        bottom_input_dialog_et = contentView.findViewById(R.id.etComment);

        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);//点击外围取消
        bottom_input_dialog_et.setFocusableInTouchMode(true);
        bottom_input_dialog_et.setFocusable(true);
        bottom_input_dialog_et.setCursorVisible(true);
        bottom_input_dialog_et.setHint(hint);

        Window window = bottomDialog.getWindow();
        // Bottom gravity and MATCH_PARENT width together make the dialog span the bottom edge of
        // the screen.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;    //设置重力
        params.alpha = 1f;  //设置透明度
        params.dimAmount = 0; //去背景遮盖
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//设置dialog宽度
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


        // The text is set before the watcher is added, so the watcher does not run for this
        // initial text.
        bottom_input_dialog_et.setText(commentContent);
        bottom_input_dialog_et.setSelection(commentContent.length());//设置光标

        bottom_input_dialog_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length counts whitespace, so a field holding only spaces turns send on.
                if (s.length() > 0) {
                    actionSend.setEnabled(true);
                    actionSend.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    actionSend.setEnabled(false);
                    actionSend.setTextColor(getResources().getColor(R.color.text_B1B1B1));
                }
            }
        });

        // The listener runs before the dialog is dismissed.
        actionSend.setOnClickListener(v -> {
            sendContent();
            bottomDialog.dismiss();
        });
        return bottomDialog;
    }

    /**
     * Trims leading and trailing whitespace, e.g. "  nice  " is delivered as "nice".
     */
    private void sendContent() {
        String content = bottom_input_dialog_et.getText().toString().trim();
        if (sendCommentListener != null) sendCommentListener.onSendComment(content);
    }

    /**
     * Posting to the main looper lets this be called from any thread; if the field has still not
     * been created after 100 ms, nothing happens.
     */
    public void requestFocus() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (bottom_input_dialog_et != null) {
                bottom_input_dialog_et.requestFocus();
            }
        }, 100);
    }

    public void setSendCommentListener(SendCommentListener sendCommentListener) {
        this.sendCommentListener = sendCommentListener;
    }

    /**
     * Ignores null or empty hints; the field must already exist, so this only works after
     * onCreateDialog.
     */
    public void setHint(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            bottom_input_dialog_et.setHint(hint);
        }
    }
}
