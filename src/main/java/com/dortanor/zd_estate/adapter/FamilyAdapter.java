/*
 * Binds each HomePeople in the list to one row: name, type tag and phone go to text views, and the
 * photo value is handed to GlideUtils.showAvatar with the adapter's context to fill the avatar
 * image.
 */
package com.dortanor.zd_estate.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_common.utils.GlideUtils;
import com.dortanor.zd_estate.R;
import com.dortanor.zd_estate.bean.HomePeople;

import java.util.List;

/**
 * 家庭成员
 *
 */
public class FamilyAdapter extends BaseQuickAdapter<HomePeople, BaseViewHolder> {

    public FamilyAdapter(int layoutResId, List<HomePeople> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePeople item) {
        helper.setText(R.id.tv_name, item.getPeople_name());
        // Type and photo stay null for a HomePeople built only through its constructor, which sets
        // just number, name and phone.
        helper.setText(R.id.tv_tag, item.getPeople_type());
        helper.setText(R.id.tv_phone, item.getPeople_phone());

        ImageView img_icon = helper.getView(R.id.img_icon);
        GlideUtils.showAvatar(mContext, item.getPeople_photo(), img_icon);
    }
}
