/*
 * Declares a View that receives a paged ListRes of WithdrawEntity items. Its Presenter extends
 * IPresenter<View> and requests that list for an int user id with a showProgress flag.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.WithdrawEntity;
import com.dortanor.zd_mall.bean.api.ListRes;

public class WithdrawRecordContract {

    public interface View extends IView {
        void listChannelMgr(ListRes<WithdrawEntity> withdrawEntityListRes);
    }

    public interface Presenter extends IPresenter<View> {
        void getWithDrawRecordList(int userId, boolean showProgress);
    }
}
