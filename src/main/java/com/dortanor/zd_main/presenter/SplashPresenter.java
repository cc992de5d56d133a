/*
 * Drives the splash screen with three Rx subscriptions, each registered through addSubscribe.
 * delayEvent hands off to the view after a delay, getAdInfo fetches the ad list, and getAppVersion
 * fetches version data. Every chain filters on mView before delivering a value, so a view that has
 * gone away gets no onNext callback. getAppVersion also writes its result into the shared
 * CommonConfig singleton before telling the view.
 */
package com.dortanor.zd_main.presenter;

import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.bean.AdBean;
import com.dortanor.zd_common.bean.AppVersionEntity;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_main.contract.SplashContract;
import com.dortanor.zd_main.model.DataManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashPresenter extends BasePresenter<SplashContract.View, DataManager> implements SplashContract.Presenter {

    @Inject
    public SplashPresenter(DataManager dataManager) {
        super(dataManager);
    }

    /**
     * Starts a timer for delayMillis and moves to the main thread. It then passes the given entity
     * to switchMainOrAd. If the view was detached during the wait, the filter swallows the tick;
     * for example, a 3000 ms delay that ends after the screen closed does nothing.
     */
    @Override
    public void delayEvent(long delayMillis, AppVersionEntity entity) {
        addSubscribe(Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(l -> mView != null)
                .subscribe(l -> mView.switchMainOrAd(entity))
        );
    }

    /**
     * Runs the scheduler and response transformers first, then the null-view filter. The list
     * reaches showAdInfo only after the base observer's onNext has run.
     */
    @Override
    public void getAdInfo(String id) {
        addSubscribe(mDataManager.getAdInfo(id)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(list -> mView != null)
                .subscribeWith(new BaseObserver<List<AdBean>>(mView, true) {
                    @Override
                    public void onNext(List<AdBean> list) {
                        super.onNext(list);
                        mView.showAdInfo(list);
                    }
                }));
    }

    /**
     * 版本信息存入CommonConfig（MainActivity构造时读取）；请求失败时沿用已有的或默认的版本信息，启动页照常往下走
     */
    @Override
    public void getAppVersion() {
        addSubscribe(mDataManager.getAppVersion("3")
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(entity -> mView != null)
                .subscribeWith(new BaseObserver<AppVersionEntity>(mView, true) {
                    @Override
                    public void onNext(AppVersionEntity entity) {
                        super.onNext(entity);
                        // Stored before showAppVer so that anything the view does in response
                        // already finds the new entity in CommonConfig.
                        CommonConfig.getInstance().setAppVersionEntity(entity);
                        mView.showAppVer(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Reuses whatever entity CommonConfig already holds. Only when none exists
                        // is an empty one created and stored, so later readers of CommonConfig
                        // still get a non-null entity.
                        AppVersionEntity entity = CommonConfig.getInstance().getAppVersionEntity();
                        if (entity == null) {
                            entity = new AppVersionEntity();
                            CommonConfig.getInstance().setAppVersionEntity(entity);
                        }
                        // Errors pass through the filter operator unfiltered, so this path checks
                        // the view itself.
                        if (mView != null) {
                            mView.showAppVer(entity);
                        }
                    }
                }));
    }
}
