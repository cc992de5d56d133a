/*
 * Displays the column count it was created with as text in the layout's item_number view:
 * newInstance stores the count in the arguments, and onCreate reads it back.
 */
package com.dortanor.zd_news.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.dortanor.zd_common.mvp.view.BaseFragment;
import com.dortanor.zd_news.R;

public class MessageFragment extends BaseFragment {

    /**
     * Stays 1 only when the fragment has no arguments at all.
     */
    private int mColumnCount = 1;

    private static final String ARG_COLUMN_COUNT = "column-count";

    private TextView textView;

    @Override
    protected void viewInject() {
    }

    public static MessageFragment newInstance(int columnCount) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If arguments exist but lack the key, getInt returns 0, replacing the default of 1.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        textView = rootView.findViewById(R.id.item_number);
        // Concatenating with an empty string makes the int into text; setText(int) would treat the
        // number as a string resource id.
        textView.setText("" + mColumnCount);
    }

    @Override
    protected void initEvent() {

    }

}
