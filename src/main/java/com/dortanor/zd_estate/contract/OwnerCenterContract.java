/*
 * Declares a view and presenter for an owner-center screen. getUserInfo takes no arguments and
 * answers with a list of OwnerCenter records through getUserInfoRes, while open(memberId) answers
 * with a boolean through the view's open.
 */
package com.dortanor.zd_estate.contract;

import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_estate.bean.OwnerCenter;

import java.util.List;

public class OwnerCenterContract {

    public interface View extends IView {

        void getUserInfoRes(List<OwnerCenter> s);

        /**
         * Receives the boolean outcome of the Presenter's open(memberId) request.
         */
        void open(boolean b);
    }

    public interface Presenter extends IPresenter<OwnerCenterContract.View> {
        void getUserInfo();

        void open(String memberId);

    }
}
