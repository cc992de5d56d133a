/*
 * Binds each IconActionEntity to one item_icon_action row, putting its icon resource into the icon
 * view and its title into the title view; BaseQuickAdapter inflates and recycles the rows and
 * calls convert for each bound item.
 */
package com.dortanor.zd_common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_common.R;
import com.dortanor.zd_common.bean.IconActionEntity;

import java.util.List;

public class IconActionAdapter extends BaseQuickAdapter<IconActionEntity,BaseViewHolder> {

    public IconActionAdapter(List<IconActionEntity> data) {
        super(R.layout.item_icon_action, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IconActionEntity item) {
        helper.setImageResource(R.id.icon,item.getIconId())
                .setText(R.id.title,item.getTitle());
    }
}
