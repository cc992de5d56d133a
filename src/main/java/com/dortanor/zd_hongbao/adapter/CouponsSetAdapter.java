/*
 * Binds editable coupon rows where the user types a sub amount and a meet amount, and reports
 * every edit to a listener with the row's position. Each bind runs in a set order. First it
 * removes the text watchers kept in the EditTexts' tags, then it fills the fields from the bean,
 * then it attaches fresh watchers. This order stops setText on a recycled row from firing the
 * earlier row's callback, and stops watchers piling up on one view. The adapter does not write
 * edits back into the beans, so keeping the data is up to the listener.
 */
package com.dortanor.zd_hongbao.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_hongbao.R;
import com.dortanor.zd_hongbao.bean.CouponsBean;

import java.util.List;

public class CouponsSetAdapter extends BaseQuickAdapter<CouponsBean, BaseViewHolder> {

    /**
     * Optional receiver of edits. While it is null, edits are dropped without notice.
     */
    private DataChangeListener dataChangeListener;

    public CouponsSetAdapter(int layoutResId, List<CouponsBean> data) {
        super(layoutResId, data);
    }

    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CouponsBean item) {

        // The first row (position 0) is labelled as required and later rows as optional. For
        // example, position 2 is titled "优惠券3".
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tvCouponsName, "优惠券" + (position + 1));
        if (position == 0) {
            helper.setText(R.id.tvTips, "最少添加一张优惠券");
        } else {
            helper.setText(R.id.tvTips, "可不填");
        }

        final EditText etSubAmount = helper.getView(R.id.etSubAmount);
        final EditText etMeetAmount = helper.getView(R.id.etMeetAmount);

        // The tag keyed by the view id holds the watcher added the last time this view was bound.
        // Removing it before setText keeps the refill from reaching the listener.
        Object oldSubWatcher = etSubAmount.getTag(R.id.etSubAmount);
        if (oldSubWatcher instanceof TextWatcher) {
            etSubAmount.removeTextChangedListener((TextWatcher) oldSubWatcher);
        }
        Object oldMeetWatcher = etMeetAmount.getTag(R.id.etMeetAmount);
        if (oldMeetWatcher instanceof TextWatcher) {
            etMeetAmount.removeTextChangedListener((TextWatcher) oldMeetWatcher);
        }

        // Empty bean values clear the field, so no text from a previously bound row remains.
        if (!TextUtils.isEmpty(item.getSubAmount())) {
            etSubAmount.setText(item.getSubAmount());
        } else {
            etSubAmount.setText("");
        }

        if (!TextUtils.isEmpty(item.getMeetAmount())) {
            etMeetAmount.setText(item.getMeetAmount());
        } else {
            etMeetAmount.setText("");
        }

        // Both watchers read both fields, so the listener always gets the full pair whichever
        // field changed.
        TextWatcher subWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                String subAmount = etSubAmount.getText().toString().trim();
                String meetAmount = etMeetAmount.getText().toString().trim();
                // The position is read when the text changes, not captured at bind time, so it
                // follows rows that have moved. It is -1 if the holder is no longer bound.
                if (dataChangeListener != null)
                    dataChangeListener.onDataChanged(helper.getAdapterPosition(), subAmount, meetAmount);
            }
        };
        etSubAmount.addTextChangedListener(subWatcher);
        // Kept in the tag so the next bind of this view can find and remove it.
        etSubAmount.setTag(R.id.etSubAmount, subWatcher);

        TextWatcher meetWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                String subAmount = etSubAmount.getText().toString().trim();
                String meetAmount = etMeetAmount.getText().toString().trim();
                if (dataChangeListener != null)
                    dataChangeListener.onDataChanged(helper.getAdapterPosition(), subAmount, meetAmount);
            }
        };
        etMeetAmount.addTextChangedListener(meetWatcher);
        etMeetAmount.setTag(R.id.etMeetAmount, meetWatcher);
    }

    /**
     * Gets the row position and the trimmed text of both fields after any edit to either field.
     */
    public interface DataChangeListener {
        void onDataChanged(int position, String subAmount, String meetAmount);
    }
}
