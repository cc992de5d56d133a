/*
 * Asks DataManager for the app version and hands it to the settings view through showAppVer, or
 * shows a fixed toast when the request fails.
 */
package com.dortanor.zd_user.presenter;

import com.dortanor.zd_common.bean.AppVersionEntity;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_user.contract.SettingContract;
import com.dortanor.zd_user.model.DataManager;

import javax.inject.Inject;

/**
 * description ：设置
 */
public class SettingPresenter extends BasePresenter<SettingContract.View, DataManager> implements SettingContract.Presenter {

    @Inject
    public SettingPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getAppVersion() {
        // The fixed string argument is passed unchanged to DataManager.getAppVersion. No filter on
        // mView is applied in this chain, so onNext and onError call mView directly.
        addSubscribe(mDataManager.getAppVersion("3")
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .subscribeWith(new BaseObserver<AppVersionEntity>(mView,true) {
                    @Override
                    public void onNext(AppVersionEntity appVersionEntity) {
                        super.onNext(appVersionEntity);
                        mView.showAppVer(appVersionEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, and then the toast is shown after
                        // it.
                        super.onError(e);
                        mView.showToast("服务器去了火星~");
                    }
                }));
    }
}
