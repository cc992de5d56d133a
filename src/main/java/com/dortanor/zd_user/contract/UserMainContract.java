/*
 * Pairs the view and presenter of the user's main screen. getUserInfo pairs with a callback taking
 * a list of OwnerCenter entries. postUserInfo sends phone and data strings with an openPassCode
 * flag, and its callback takes a result string and a flag of that kind.
 */
package com.dortanor.zd_user.contract;

import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_user.bean.OwnerCenter;

import java.util.List;

public class UserMainContract {
    public interface View extends IView {

        void getUserInfoRes(List<OwnerCenter> ownerCenterList);

        void postUserInfoRes(String result, boolean openPassCode);
    }

    public interface Presenter extends IPresenter<UserMainContract.View>{
       void getUserInfo();
       void postUserInfo(String phone,String data,boolean openPassCode);
    }
}
