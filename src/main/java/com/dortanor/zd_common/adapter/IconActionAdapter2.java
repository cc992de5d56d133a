/*
 * Binds the same IconActionEntity data as IconActionAdapter, but to the item_grid_icon2 layout,
 * filling img_icon with the entity's icon resource and txt_icon with its title for each bound
 * item.
 */
package com.dortanor.zd_common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_common.R;
import com.dortanor.zd_common.bean.IconActionEntity;

import java.util.List;

public class IconActionAdapter2 extends BaseQuickAdapter<IconActionEntity,BaseViewHolder> {

    public IconActionAdapter2(List<IconActionEntity> data) {
        super(R.layout.item_grid_icon2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IconActionEntity item) {
        helper.setImageResource(R.id.img_icon,item.getIconId())
                .setText(R.id.txt_icon,item.getTitle());
    }
}
