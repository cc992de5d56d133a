/*
 * Declares the message contract. It has one paged message-list request with a token and a loading
 * flag, and a View that receives a ListRes of MessageEntity.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.MessageEntity;
import com.dortanor.zd_mall.bean.api.ListRes;

/**
 * Messages.
 */
public class MessageContract {

    public interface View extends IView {
        void listMessage(ListRes<MessageEntity> list);
    }

    public interface Presenter {
        void getMessageList(String token, int pageNum, boolean showLoading);
    }
}
