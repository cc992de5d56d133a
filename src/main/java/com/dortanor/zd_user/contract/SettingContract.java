/*
 * Pairs the view and presenter of the settings screen. getAppVersion on the presenter pairs with
 * showAppVer, which gives the view an AppVersionEntity.
 */
package com.dortanor.zd_user.contract;

import com.dortanor.zd_common.bean.AppVersionEntity;
import com.dortanor.zd_common.mvp.view.IView;

public class SettingContract {
    public interface View extends IView {

        void showAppVer(AppVersionEntity entity);
    }

    public interface Presenter  {

        void getAppVersion();
    }
}
