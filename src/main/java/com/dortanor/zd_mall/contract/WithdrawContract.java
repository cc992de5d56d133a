/*
 * Declares a View that shows a WithDrawRateDetail, and a Presenter extending IPresenter<View> that
 * requests it from a price String and a type String.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.WithDrawRateDetail;

public class WithdrawContract {

    public interface View extends IView {
        void showWithDrawDetail(WithDrawRateDetail withDrawRateDetail);
    }

    public interface Presenter extends IPresenter<View> {
        void getWithDrawRateDetail(String mPayPrice, String type);
    }
}
