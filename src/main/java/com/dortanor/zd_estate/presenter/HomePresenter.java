/*
 * Loads home-screen data through DataManager: the people list for a house, and a new QR code key.
 * Each result goes to HomeContract.View. Both methods use RxHelper transformers, a filter that
 * drops the result when mView is null, and a BaseObserver passed to addSubscribe.
 */
package com.dortanor.zd_estate.presenter;

import com.dortanor.zd_common.mvp.model.retrofit.EstateListRes;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_estate.bean.HomePeople;
import com.dortanor.zd_estate.bean.QRCode;
import com.dortanor.zd_estate.contract.HomeContract;
import com.dortanor.zd_estate.model.DataManager;

import javax.inject.Inject;

public class HomePresenter extends BasePresenter<HomeContract.View, DataManager>
        implements HomeContract.Presenter {

    @Inject
    public HomePresenter(DataManager dataManager) {
        super(dataManager);
    }

    /**
     * The whole EstateListRes wrapper reaches the view, not just a list, so the view unpacks it
     * itself.
     */
    @Override
    public void getListByHouseNo(String appId, String communityno, String timestamp, String sign, String data) {
        addSubscribe(mDataManager.getListByHouseNo(appId, communityno, timestamp, sign, data)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(result -> mView != null)
                .subscribeWith(new BaseObserver<EstateListRes<HomePeople>>(mView) {
                    @Override
                    public void onNext(EstateListRes<HomePeople> homePeopleEstateListRes) {
                        super.onNext(homePeopleEstateListRes);
                        mView.getListByHouseNoRes(homePeopleEstateListRes);
                    }
                }));
    }

    /**
     * The response decodes to a QRCode object; the data string and signature fields are passed
     * through unchanged.
     */
    @Override
    public void AddQrcodeKeys(String appId, String communityno, String timestamp, String sign, String data) {
        addSubscribe(mDataManager.AddQrcodeKeys(appId, communityno, timestamp, sign, data)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(result -> mView != null)
                .subscribeWith(new BaseObserver<QRCode>(mView) {
                    @Override
                    public void onNext(QRCode qrCode) {
                        super.onNext(qrCode);
                        mView.AddQrcodeKeysRes(qrCode);
                    }
                }));
    }

}
