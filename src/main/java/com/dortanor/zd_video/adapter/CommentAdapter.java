package com.dortanor.zd_video.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.utils.CommonUtils;
import com.dortanor.zd_common.utils.GlideUtils;
import com.dortanor.zd_video.R;
import com.dortanor.zd_video.bean.CommentBean;

import java.util.List;

/**
 * 评论列表
 */
public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    public CommentAdapter(int layoutResId, @Nullable List<CommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        // A null user throws inside this block. The user-dependent views are cleared first so a
        // recycled row does not keep the previous item's values, and the list does not crash.
        helper.setVisible(R.id.delComment, false);
        helper.setText(R.id.tvName, "");
        ((ImageView) helper.getView(R.id.ivAvatar)).setImageDrawable(null);
        try {
            helper.addOnClickListener(R.id.llReComment);
            helper.addOnClickListener(R.id.delComment);//删除自己的评论

            // The delete button shows only when the comment's memberId equals the logged-in
            // member's id (never for a guest).
            helper.setVisible(R.id.delComment, CommonConfig.getInstance().isLogin() && TextUtils.equals(item.getUser().getMemberId(),
                    CommonConfig.getInstance().getZdUserEntity().getMemberInfo().getMemberId()));
            GlideUtils.showImage(mContext, item.getUser().getIcon(), (ImageView) helper.getView(R.id.ivAvatar));
            helper.setText(R.id.tvName, item.getUser().getNickname());
            helper.setText(R.id.tvContent, item.getComments());
            helper.setText(R.id.tvLikeCount, item.getSupportNum() + "");
            // createTime is scaled by 1000, so it is taken as seconds (60 becomes 60000 ms).
            helper.setText(R.id.tvTime, CommonUtils.getShortTime(item.getCreateTime() * 1000L));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
