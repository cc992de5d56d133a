/*
 * Drives the splash screen's decision between an automatic login and the login screen, using the
 * account and password kept by DataManager. delayLogin is the entry point. When both stored values
 * are present it calls login and re-saves the credentials on success. When either is missing, or
 * the login fails, the view is sent to the login screen; a missing credential gets a one-second
 * pause first.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.UserEntity;
import com.dortanor.zd_mall.contract.SplashContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;
import com.dortanor.zd_mall.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashPresenter extends BasePresenter<SplashContract.View, DataManager> implements SplashContract.Presenter {

    @Inject
    public SplashPresenter(DataManager dataManager) {
        super(dataManager);
    }

    /**
     * Both stored values must be non-empty to try an automatic login; for example account "abc"
     * with an empty password goes straight to delayEvent. Only the account name is passed to
     * DataManager.login.
     */
    @Override
    public void delayLogin() {
        String loginName = mDataManager.getLoginAccount();
        String password = mDataManager.getLoginPassword();
        if (!(StringUtils.isNotEmpty(loginName) && StringUtils.isNotEmpty(password))) {
            delayEvent();
            return;
        }
        // The filter drops the result when the view has already been detached, so the observer
        // never touches a null mView on success.
        addSubscribe(mDataManager.login(loginName)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .filter(entity -> mView != null)
                .subscribeWith(new BaseObserver<UserEntity>(mView, true) {
                    @Override
                    public void onNext(UserEntity entity) {
                        super.onNext(entity);
                        // The credentials are written back only after the server accepts the
                        // login, so a failed attempt leaves storage as it was.
                        mDataManager.setLoginAccount(loginName);
                        mDataManager.setLoginPassword(password);
                        mView.loginSucceed(entity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Any login error falls back to the manual login screen after
                        // BaseObserver's own error handling has run.
                        mView.jumpToLogin();
                    }
                })
        );
    }

    /**
     * Observable.timer emits once after 1000 ms on RxJava's computation scheduler. observeOn then
     * moves the jumpToLogin call to the Android main thread, where view calls must run.
     */
    private void delayEvent() {
        addRxBindingSubscribe(Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> mView.jumpToLogin())
        );
    }
}
