/*
 * Declares the MVP pair for the main screen. The presenter asks for the app version and the
 * personal-center data, and the view receives them through showAppVer and getUserInfoRes. Unlike
 * the view, this presenter extends no base interface.
 */
package com.dortanor.zd_main.contract;

import com.dortanor.zd_common.bean.AppVersionEntity;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_main.bean.OwnerCenter;

import java.util.List;

public class MainContract {
    /**
     * View MVP - V层（契约）
     */
    public interface View extends IView {
        /**
         * * APP升级
         */
        void showAppVer(AppVersionEntity entity);
        /**
         * * 查询个人中心数据
         * 获取到列表显示
         */
        void getUserInfoRes(List<OwnerCenter> list);
    }

    /**
     * Presenter MVP - P层（契约）
     */
    public interface Presenter {
        /**
         * * APP升级
         */
        void getAppVersion();
        /**
         * * 查询个人中心数据
         */
        void getUserInfo();

    }
}
