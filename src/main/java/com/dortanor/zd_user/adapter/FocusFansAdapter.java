/*
 * Binds follow/fan rows: nickname, avatar, and a follow button whose text, background and text
 * colour depend on whether payPass is "1". Button taps are registered as child clicks, so the
 * host's item-child listener handles them.
 */
package com.dortanor.zd_user.adapter;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_common.utils.GlideUtils;
import com.dortanor.zd_common.widget.CommonRefreshAdapter;
import com.dortanor.zd_user.R;
import com.dortanor.zd_user.bean.FocusFansBean;

import java.util.List;

/**
 * 关注/粉丝列表，按钮btnFocus点击交给OnItemChildClickListener
 */
public class FocusFansAdapter extends CommonRefreshAdapter<FocusFansBean> {

    private final Context context;

    public FocusFansAdapter(List<FocusFansBean> data, Context context) {
        super(R.layout.item_focus_fans, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusFansBean item) {
        // Putting the constant first means a null payPass counts as not followed instead of
        // throwing.
        boolean followed = "1".equals(item.getPayPass());
        helper.setText(R.id.tvNickname, item.getNickname())
                .addOnClickListener(R.id.btnFocus);
        GlideUtils.showAvatar(context, item.getIcon(), (ImageView) helper.getView(R.id.ivAvatar));
        Button button = helper.getView(R.id.btnFocus);
        button.setText(followed ? "已关注" : "关注");
        button.setBackgroundResource(followed ? R.drawable.btn_bg_focused : R.drawable.btn_bg_focuse);
        // Text, background and colour are all set on every bind, because recycled rows keep
        // whatever the previous item set.
        button.setTextColor(context.getResources().getColor(followed ? R.color.text_B1B1B1 : R.color.white));
    }
}
