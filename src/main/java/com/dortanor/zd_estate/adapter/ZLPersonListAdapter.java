/*
 * Fills the item_my_family row for each ZLAddPersonBean with name, phone, a fixed owner tag and an
 * avatar. The avatar comes from the first face entry, which is Base64-decoded to bytes, turned
 * into a Drawable and loaded by Glide with center cropping.
 */
package com.dortanor.zd_estate.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_estate.R;
import com.dortanor.zd_estate.bean.ZLAddPersonBean;

import java.util.List;

public class ZLPersonListAdapter extends BaseQuickAdapter<ZLAddPersonBean, BaseViewHolder> {

    public ZLPersonListAdapter(List<ZLAddPersonBean> list) {
        super(R.layout.item_my_family, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZLAddPersonBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_tag, "业主");
        helper.setText(R.id.tv_phone, item.getPhone());
        ImageView img_icon = helper.getView(R.id.img_icon);
        // 第一张人脸照片为 Base64 编码
        byte[] base64File= EncodeUtils.base64Decode(item.getFaces()[0]);
        Drawable drawable= ImageUtils.bytes2Drawable(base64File);
        ((RequestBuilder) Glide.with(mContext).load(drawable).centerCrop()).into(img_icon);
    }
}
