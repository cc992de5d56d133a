/*
 * Inflates layout_search_toolbar and uses the XML attribute st_searchMode to choose between a
 * plain middle title and a search EditText, with optional right-hand text. A tap on the left view
 * goes to leftClickListener; if none is set, it goes to the host Activity's back handling. The
 * search box reports text changes, focus changes and search submits (IME search or Enter) to one
 * ToolbarEditTextListener. All listeners are plain fields that can be replaced at any time, and
 * events that arrive while a listener is null are ignored.
 */
package com.dortanor.zd_mall.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortanor.zd_mall.R;

/**
 * 标题栏：返回、标题或搜索框（searchMode）、右侧文字
 */
public class SearchToolbar extends LinearLayout {
    /**
     * Root of the inflated layout. setRootViewAlpha changes only this view's background.
     */
    private final View rootView;
    private final TextView tvLeft, tvMid, tvRight;
    private final EditText etSearch;
    private ToolbarClickListener leftClickListener, rightClickListener;
    private ToolbarEditTextListener editTextListener;

    public SearchToolbar(Context context) {
        this(context, null);
    }

    public SearchToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_search_toolbar, this, true);
        rootView = findViewById(R.id.cl_toolbar_root);
        tvLeft = findViewById(R.id.tv_toolbar_left);
        tvMid = findViewById(R.id.tv_toolbar_mid);
        tvRight = findViewById(R.id.tv_toolbar_right);
        etSearch = findViewById(R.id.et_toolbar_search);
        // Attribute values are read before recycle(), because the TypedArray must not be used
        // after recycling.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchToolbar);
        boolean searchMode = a.getBoolean(R.styleable.SearchToolbar_st_searchMode, false);
        tvMid.setText(a.getString(R.styleable.SearchToolbar_st_midText));
        // Goes through setRightText so that a missing st_rightText (null) also hides the right
        // view.
        setRightText(a.getString(R.styleable.SearchToolbar_st_rightText));
        a.recycle();
        // Exactly one of the title and the search box is shown, never both.
        tvMid.setVisibility(searchMode ? GONE : VISIBLE);
        etSearch.setVisibility(searchMode ? VISIBLE : GONE);

        // With no left listener and a context that is not an Activity, the tap does nothing.
        tvLeft.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        tvRight.setOnClickListener(v -> {
            if (rightClickListener != null) rightClickListener.onClick();
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The event is null for IME actions, so it is null-checked before reading the key
            // code. Returning true consumes the action. Any other action returns false and is left
            // to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // Only the search text is trimmed, so "  tea " is sent as "tea". The focus and
                // text-change callbacks get the raw text.
                if (editTextListener != null) editTextListener.clickSearch(etSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
        etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (editTextListener != null) editTextListener.onFocusChange(hasFocus, etSearch.getText().toString());
        });
        etSearch.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Runs after every edit, including text set from code.
                if (editTextListener != null) editTextListener.textChange(s.toString());
            }
        });
    }

    public void setLeftClickListener(ToolbarClickListener listener) {
        leftClickListener = listener;
    }

    public void setRightClickListener(ToolbarClickListener listener) {
        rightClickListener = listener;
    }

    public void setEditTextListener(ToolbarEditTextListener listener) {
        editTextListener = listener;
    }

    public void setEditHintText(String hint) {
        etSearch.setHint(hint);
    }

    /**
     * 搜索框获取焦点
     */
    public void clickEditText() {
        // Only moves focus. If focus actually changes, the focus listener above then reports
        // hasFocus true.
        etSearch.requestFocus();
    }

    public void clearEditFocus() {
        etSearch.clearFocus();
    }

    /**
     * 背景透明度 0~1
     */
    public void setRootViewAlpha(float alpha) {
        // Clamps alpha to 0..1 and scales it to 0..255; for example, 0.5 gives (int) 127.5 = 127.
        // mutate() keeps the change from reaching other views that share the same drawable state.
        // If there is no background, this does nothing.
        if (rootView.getBackground() != null) {
            rootView.getBackground().mutate().setAlpha((int) (Math.max(0, Math.min(1, alpha)) * 255));
        }
    }

    /**
     * Returns the right TextView itself, so callers can style it or read it directly.
     */
    public TextView getRightText() {
        return tvRight;
    }

    public void setRightText(String text) {
        tvRight.setText(text);
        // Null or empty text sets GONE, so the view takes up no space.
        tvRight.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and applies it to the left
     * text view.
     */
    public void setIvLeftVisible(int visibility) {
        tvLeft.setVisibility(visibility);
    }

    public void setMidText(String text) {
        tvMid.setText(text);
    }

    public interface ToolbarClickListener {
        void onClick();
    }

    public interface ToolbarEditTextListener {
        void textChange(String editText);

        void clickSearch(String editText);

        void onFocusChange(boolean hasFocus, String editText);
    }
}
