/*
 * Pairs the view and presenter of a paged message list. The presenter requests messages by type,
 * page number and page size, and the view receives that page as a ListRes of MessageBean.
 */
package com.dortanor.zd_user.contract;

import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_user.bean.MessageBean;

public class MessageContract {
    public interface View extends IView {

        void showMessages(ListRes<MessageBean> message);
    }

    public interface Presenter extends IPresenter<MessageContract.View> {
        void getMessages(int type, int pageNum, int pageSize);
    }
}
