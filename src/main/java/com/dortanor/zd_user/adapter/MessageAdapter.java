/*
 * Fills each row of a refreshable list from one MessageBean, putting its user name, title, news
 * title and time into the four text views of the item_message layout.
 */
package com.dortanor.zd_user.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.zd_common.widget.CommonRefreshAdapter;
import com.dortanor.zd_user.R;
import com.dortanor.zd_user.bean.MessageBean;

import java.util.List;

/**
 * 消息列表
 */
public class MessageAdapter extends CommonRefreshAdapter<MessageBean> {

    public MessageAdapter(List<MessageBean> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        // setText returns the holder, so the calls chain; all four views are set for every row, so
        // a reused row never keeps an earlier item's text.
        helper.setText(R.id.tvUserName, item.getUserName())
                .setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvNewsTitle, item.getNewsTitle())
                .setText(R.id.tvTime, item.getTime());
    }
}
