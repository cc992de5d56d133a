/*
 * Backs the personal page. It fetches a customer service phone number, and the wallet for a token,
 * from DataManager and passes each to the view. It can also open the phone dialer for a given
 * number. The two network calls share the usual pipeline, and callPhone makes no request.
 */
package com.dortanor.zd_mall.presenter;

import android.content.Intent;
import android.net.Uri;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.WalletEntity;
import com.dortanor.zd_mall.contract.MineContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import javax.inject.Inject;

public class MinePresenter extends BasePresenter<MineContract.View, DataManager> implements MineContract.Presenter {

    @Inject
    public MinePresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void contactService() {
        addSubscribe(mDataManager.contactService()
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView,true) {
                    @Override
                    public void onNext(String phone) {
                        super.onNext(phone);
                        mView.contactPhone(phone);
                    }
                })
        );
    }

    @Override
    public void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call starts without
        // the user and no CALL_PHONE permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        mView.getContext().startActivity(intent);
    }

    @Override
    public void walletInfo(String token) {
        // walletInfo passes false as BaseObserver's second argument, where contactService passes
        // true.
        addSubscribe(mDataManager.walletInfo(token)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<WalletEntity>(mView,false) {
                    @Override
                    public void onNext(WalletEntity entity) {
                        super.onNext(entity);

                        mView.showWallet(entity);
                    }
                })
        );
    }

}
