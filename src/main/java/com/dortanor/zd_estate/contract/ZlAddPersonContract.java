/*
 * Declares one exchange: the presenter's postUserInfo sends a phone number and a data string, and
 * the view's postUserInfoRes receives the string result.
 */
package com.dortanor.zd_estate.contract;

import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;

public class ZlAddPersonContract {

    public interface View extends IView {



        void postUserInfoRes(String s);
    }

    public interface Presenter extends IPresenter<ZlAddPersonContract.View> {



        void postUserInfo(String phone, String data);
    }
}
