/*
 * Shows kit entries, each a title over an image that Glide loads from the item's resource id. The
 * type given at construction selects the image size: type 2 forces a 37dp square, and every other
 * value leaves the layout's own size.
 */
package com.dortanor.zd_mall.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.KitsBean;
import com.dortanor.zd_mall.utils.CommonUtils;

import java.util.List;

public class MineKitsAdapter extends BaseQuickAdapter<KitsBean, BaseViewHolder> {
    private Context mContext;
    private int type;

    public MineKitsAdapter(Context context, int layoutResId, @Nullable List<KitsBean> data, int type) {
        super(layoutResId, data);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, KitsBean item) {
        helper.setText(R.id.kit_title, item.getTitle());
        ImageView image = helper.getView(R.id.kit_image);
        Glide.with(mContext).load(item.getResourceId()).into(image);
        if (type == 2) {
            ViewGroup.LayoutParams params = image.getLayoutParams();
            // Width and height are both converted from dp to pixels, and the params are reassigned
            // so the view lays out again at the new size.
            params.width = CommonUtils.dp2px(mContext, 37);
            params.height = CommonUtils.dp2px(mContext, 37);
            image.setLayoutParams(params);
        }
    }
}
