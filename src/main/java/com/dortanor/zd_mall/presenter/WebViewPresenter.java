/*
 * Supports a web view screen for goods. It converts a goods id into a link response, exchanges
 * points for goods and stores or reads the login cookie through DataManager. The goods entity
 * passed in travels with each request and comes back to the view in the success callback.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.taodian.GoodsEntity;
import com.dortanor.zd_mall.bean.taodian.TaoBaoLinkResponse;
import com.dortanor.zd_mall.contract.WebViewContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import javax.inject.Inject;

public class WebViewPresenter extends BasePresenter<WebViewContract.View, DataManager> implements WebViewContract.Presenter {

    @Inject
    public WebViewPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void switchConnection(GoodsEntity entity) {
        // Unlike the other calls, this chain does not apply RxUtils.handleEvent, so the observer
        // receives the raw TaoBaoLinkResponse. The original entity is passed to the view alongside
        // it.
        addSubscribe(mDataManager.switchConnection(entity.getNumIid())
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new BaseObserver<TaoBaoLinkResponse>(mView) {
                    @Override
                    public void onNext(TaoBaoLinkResponse response) {
                        super.onNext(response);
                        mView.taoBaoLink(response, entity);
                    }
                })
        );
    }

    /**
     * The goods' score is the amount sent to the exchange request. On success the same goods
     * entity is handed back to exchangeSucceed.
     */
    public void exchangePoints(GoodsEntity goodsEntity) {
        addSubscribe(mDataManager.exchangePoints(goodsEntity.getScore())
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView, true) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.exchangeSucceed(goodsEntity);
                    }
                })
        );
    }

    /**
     * saveCookie and getCookie read and write the login cookie directly through DataManager, with
     * no request or subscription.
     */
    public void saveCookie(String cookie) {
        mDataManager.setLoginCookie(cookie);
    }

    public String getCookie() {
        return mDataManager.getLoginCookie();
    }
}
