/*
 * Binds address records to list rows and switches the whole list between a normal mode and an edit
 * mode. setEdit stores the flag and redraws every row, and convert reads that flag on each bind to
 * choose which controls a row shows. Clicks on the checkbox and the edit icon go to the adapter's
 * child-click listener.
 */
package com.dortanor.zd_mall.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.AddressEntity;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressEntity, BaseViewHolder> {
    private boolean isEdit;

    public AddressAdapter(int layoutResId, @Nullable List<AddressEntity> data) {
        super(layoutResId, data);
    }

    /**
     * notifyDataSetChanged rebinds the rows already on screen with the new mode, not just rows
     * bound later.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressEntity item) {
        // In edit mode the edit icon turns invisible but keeps its space, while the checkbox
        // appears; outside edit mode the checkbox is removed from the layout.
        helper.setVisible(R.id.iv_address_edit, !isEdit);
        helper.setGone(R.id.cb_wechat_pay, isEdit);
        helper.setText(R.id.tv_contact_name, item.getFullName());
        // The "OTHER" label hides the type tag, and any other label shows its description.
        if (TextUtils.equals(item.getAddressLabel().getName(), "OTHER")) {
            helper.setVisible(R.id.tv_address_type, false);
        } else {
            helper.setText(R.id.tv_address_type, item.getAddressLabel().getDesc());
            helper.setVisible(R.id.tv_address_type, true);
        }
        // The default tag is shown only when the flag's name is "Y".
        helper.setGone(R.id.tv_address_default, TextUtils.equals(item.getDefaultAddressFlag().getName(), "Y"));
        helper.setText(R.id.tv_address_tel, item.getPhone());
        helper.setText(R.id.tv_address, item.getProvince() + item.getCity() + item.getCounty() + item.getAddress());
        helper.addOnClickListener(R.id.cb_wechat_pay);
        helper.addOnClickListener(R.id.iv_address_edit);
    }
}
