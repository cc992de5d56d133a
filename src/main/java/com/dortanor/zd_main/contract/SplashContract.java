/*
 * Declares the MVP pair for the splash screen. The presenter is tied to its view through
 * IPresenter and requests ad info by id and the app version. delayEvent carries a delay in
 * milliseconds together with an AppVersionEntity, the same type that the view's switchMainOrAd
 * accepts. The view gets three callbacks: the main-or-ad switch, the ad list and the version
 * result.
 */
package com.dortanor.zd_main.contract;

import com.dortanor.zd_common.bean.AdBean;
import com.dortanor.zd_common.bean.AppVersionEntity;
import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;

import java.util.List;

public class SplashContract {

    /**
     * SplashActivity MVP - V层（契约）
     */
    public interface View extends IView {
        /**
         * * 是否进入广告页或主页面
         */
        void switchMainOrAd(AppVersionEntity entity);
        /**
         * * 显示广告信息
         */
        void showAdInfo(List<AdBean> list);
        /**
         * * APP升级
         */
        void showAppVer(AppVersionEntity entity);
    }

    /**
     * SplashActivity MVP - P层（契约）
     */
    public interface Presenter extends IPresenter<View> {
        /**
         * 是否进入广告页或主页面
         * @param delayMillis 延迟时间
         * @param entity APP版本信息
         *
         */
        void delayEvent(long delayMillis, AppVersionEntity entity);


        /**
         * * 请求广告信息
         */
        void getAdInfo(String id);
        /**
         * * APP升级
         */
        void getAppVersion();
    }
}
