/*
 * Loads the shopping cart list and the app version record through DataManager and hands each
 * result to the view. Both requests share one pipeline. The DataManager observable passes through
 * the two RxUtils transformers and is subscribed with a BaseObserver bound to the view. The
 * observer returned by subscribeWith is then registered through addSubscribe.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.AppVersionEntity;
import com.dortanor.zd_mall.bean.CartEntity;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.contract.MainContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import javax.inject.Inject;

public class MainPresenter extends BasePresenter<MainContract.View, DataManager> implements MainContract.Presenter {

    @Inject
    public MainPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getCartList(String token, String userId, boolean showLoading) {
        // The caller's showLoading flag is passed straight to BaseObserver, unlike getAppVersion,
        // which always passes true.
        addSubscribe(mDataManager.cartList(token, userId)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<ListRes<CartEntity>>(mView, showLoading) {
                    @Override
                    public void onNext(ListRes<CartEntity> res) {
                        super.onNext(res);
                        mView.setCartListData(res);
                    }
                }));
    }

    @Override
    public void getAppVersion(String version) {
        addSubscribe(mDataManager.getAppVersion(version)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<AppVersionEntity>(mView, true) {
                    @Override
                    public void onNext(AppVersionEntity entity) {
                        super.onNext(entity);
                        mView.showAppVer(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The superclass handler runs first, then a fixed toast is shown as well.
                        // This is the only onError override among these presenters.
                        super.onError(e);
                        mView.showToast("服务器去了火星~");
                    }
                })
        );
    }


}
