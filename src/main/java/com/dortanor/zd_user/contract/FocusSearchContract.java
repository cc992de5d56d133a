/*
 * Pairs the view and presenter of a follow search. The presenter searches by key, page number and
 * type, and the view receives the matching page as a ListRes of FocusFansBean.
 */
package com.dortanor.zd_user.contract;

import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_user.bean.FocusFansBean;

public class FocusSearchContract {
    public interface View extends IView {

        void searchFocus(ListRes<FocusFansBean> message);
    }

    public interface Presenter extends IPresenter<FocusSearchContract.View> {
        void searchFocus(String key, int pageNum, int type);
    }
}
