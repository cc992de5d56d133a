/*
 * Binds ShareActionBean items to a layout the caller chooses. That layout must contain imageView
 * and textView ids. Each item's resource becomes the image view's background and its name becomes
 * the text.
 */
package com.dortanor.zd_common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_common.R;
import com.dortanor.zd_common.bean.ShareActionBean;

import java.util.List;

public class ShareActionAdapter extends BaseQuickAdapter<ShareActionBean, BaseViewHolder> {
    public ShareActionAdapter(int layoutResId, List<ShareActionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareActionBean item) {
        helper.setBackgroundRes(R.id.imageView, item.getRes());
        helper.setText(R.id.textView, item.getName());
    }
}
