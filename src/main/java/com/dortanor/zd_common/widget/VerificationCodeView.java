/*
 * Lays a transparent number-password EditText over a row of six bordered boxes. Each text change
 * redraws the boxes as dots for the typed digits. It then reports the code to the listener:
 * complete at six digits, incomplete otherwise. The EditText holds the only copy of the code, and
 * the boxes show just how many digits there are.
 */
package com.dortanor.zd_common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;

/**
 * 6位数字密码/验证码输入框：一个透明的EditText接收输入，下面6个格子显示“●”
 */
public class VerificationCodeView extends FrameLayout {

    /**
     * The box count and the EditText's maximum length both come from this constant, so they always
     * agree.
     */
    private static final int LENGTH = 6;

    private final EditText editText;
    private final TextView[] boxes = new TextView[LENGTH];
    private OnVerificationCodeCompleteListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int gap = ConvertUtils.dp2px(6);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(ConvertUtils.dp2px(1), Color.parseColor("#CCCCCC"));
            border.setCornerRadius(ConvertUtils.dp2px(4));
            box.setBackground(border);
            // Zero width with weight 1 splits the row evenly; only the boxes after the first get a
            // left gap.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lp.leftMargin = i == 0 ? 0 : gap;
            row.addView(box, lp);
            boxes[i] = box;
        }
        // The row is added before the EditText, so the EditText lies on top and receives taps and
        // focus.
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // Transparent text, no cursor and no long-press keep the real input hidden behind the
        // boxes and block the copy and paste menu.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackground(null);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                for (int i = 0; i < LENGTH; i++) {
                    // Example: after typing 123, boxes 0 to 2 show a dot and boxes 3 to 5 are
                    // blank.
                    boxes[i].setText(i < code.length() ? "●" : "");
                }
                if (listener == null) return;
                // The incomplete callback also fires on deletion, so a listener sees every length
                // from 0 to 5 as well as the complete code.
                if (code.length() == LENGTH) {
                    listener.verificationCodeComplete(code);
                } else {
                    listener.verificationCodeIncomplete(code);
                }
            }
        });
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnVerificationCodeCompleteListener(OnVerificationCodeCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * 获取焦点并弹出软键盘
     */
    public void showSoftInputFromWindow() {
        editText.requestFocus();
        KeyboardUtils.showSoftInput(editText);
    }

    public void clearPw() {
        // setText fires the watcher, so the boxes blank out and the listener receives
        // verificationCodeIncomplete with an empty code.
        editText.setText("");
    }

    public interface OnVerificationCodeCompleteListener {
        void verificationCodeComplete(String verificationCode);

        void verificationCodeIncomplete(String verificationCode);
    }
}
