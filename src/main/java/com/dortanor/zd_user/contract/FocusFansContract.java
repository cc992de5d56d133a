/*
 * Pairs the view and presenter of a paged follow and fans list. The presenter loads a page by
 * number, size and type, and adds or removes a follow for a member at a list position. The view
 * gets the ListRes page, or a result message with a position and a focus type.
 */
package com.dortanor.zd_user.contract;

import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_user.bean.FocusFansBean;

public class FocusFansContract {
    public interface View extends IView {

        void showFocusFans(ListRes<FocusFansBean> message);

        void showCollectLikeResult(String message, int position ,int focusType);
    }

    public interface Presenter extends IPresenter<FocusFansContract.View> {
        void getFocusFans(int pageNum, int pageSize, int type);

        void addFollow(String memberId,int position);

        void delFollow(String memberId,int position);
    }
}
