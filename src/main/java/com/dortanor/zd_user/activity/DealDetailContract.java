/*
 * Pairs view and presenter for transaction detail lists: presenter methods request one page of
 * balance or gold records, and the same-named view methods receive the resulting ListRes.
 */
package com.dortanor.zd_user.activity;

import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_user.bean.BalanceBean;
import com.dortanor.zd_user.bean.GoldBean;

public class DealDetailContract {

    public interface View extends IView {

        void getBalanceDetail(ListRes<BalanceBean>res);
        void getGoldDetail(ListRes<GoldBean>res);
    }

    public interface Presenter extends IPresenter<View> {

        void getBalanceDetail(int page);
        void getGoldDetail(int page);
    }
}
