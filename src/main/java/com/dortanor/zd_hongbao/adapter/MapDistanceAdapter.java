/*
 * Binds distance tag beans to chips in the fixed tag layout. Selected tags get white text on the
 * select background, and the rest get the main colour on the normal background.
 */
package com.dortanor.zd_hongbao.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_hongbao.R;
import com.dortanor.zd_hongbao.bean.MapTagBean;

import java.util.List;

public class MapDistanceAdapter extends BaseQuickAdapter<MapTagBean, BaseViewHolder> {
    public MapDistanceAdapter(List<MapTagBean> data) {
        super(R.layout.tag,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapTagBean item) {
        TextView name = helper.getView(R.id.name);
        // Every chip is forced to enabled on each bind, whatever the bean holds.
        name.setEnabled(true);

        name.setText(item.getTag());
        if(item.isSelected()){
            name.setTextColor(mContext.getResources().getColor(R.color.white));
            name.setBackgroundResource(R.drawable.map_tag_bg_select);
        }else{
            name.setTextColor(mContext.getResources().getColor(R.color.main_color));
            name.setBackgroundResource(R.drawable.map_tag_bg_normal);
        }

    }
}
