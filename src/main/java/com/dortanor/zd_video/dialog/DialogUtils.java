/*
 * Opens a CommentDialog with the given hint and listener under the fragment tag "comment", asks
 * KeyboardUtils to show the soft keyboard, and then schedules focus on the input field 100 ms
 * later through requestFocus.
 */
package com.dortanor.zd_video.dialog;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * 各种弹框的utils
 */
public class DialogUtils {
    /**
     * 评论弹框显示
     *
     * @param activity 宿主activity
     * @param hint 评论提示
     * @param sendCommentListener 发送评论监听
     */
    public static void showCommentEdit(FragmentActivity activity, String hint, CommentDialog.SendCommentListener sendCommentListener) {
        CommentDialog commentDialog = new CommentDialog(hint);
        commentDialog.setSendCommentListener(sendCommentListener);
        commentDialog.show(activity.getSupportFragmentManager(), "comment");
        KeyboardUtils.showSoftInput(activity);
        commentDialog.requestFocus();
    }
}
