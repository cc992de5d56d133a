/*
 * Lists the user's delivery addresses for selection and deletes the ones that are checked.
 * getAddressList() drops deleted entries and puts the default address first before calling
 * listAddress(). deleteAddress() refuses an empty selection, and otherwise shows the server's
 * reply and calls success().
 */
package com.dortanor.zd_mall.presenter;

import android.text.TextUtils;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.AddressEntity;
import com.dortanor.zd_mall.contract.ChooseReceiveAddressContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChooseReceiveAddressPresenter extends BasePresenter<ChooseReceiveAddressContract.View, DataManager> implements ChooseReceiveAddressContract.Presenter {
    @Inject
    public ChooseReceiveAddressPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getAddressList() {
        addSubscribe(mDataManager.shoppingAddressList()
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<List<AddressEntity>>(mView) {
                    @Override
                    public void onNext(List<AddressEntity> addressEntities) {
                        super.onNext(addressEntities);
                        // Builds a new list rather than reordering the server's list.
                        List<AddressEntity> addressList = new ArrayList<>();
                        AddressEntity defaultAddress = null;
                        // Example: [A(delFlag 0, N), B(delFlag 1), C(delFlag 0, Y), D(delFlag 0,
                        // N)] gives [C, A, D]. B is dropped, and C is moved to the front.
                        for (AddressEntity entity : addressEntities) {
                            // skip deleted addresses
                            if (entity.getDelFlag().getCode() != 0) {
                                continue;
                            }
                            // Each entry flagged "Y" replaces the one held before, so
                            // defaultAddress holds the last flagged entry. Earlier flagged entries
                            // are not added to addressList.
                            if (TextUtils.equals(entity.getDefaultAddressFlag().getName(), "Y")) {
                                defaultAddress = entity;
                            } else {
                                addressList.add(entity);
                            }
                        }
                        // When no address is flagged, the list keeps the server's order, minus the
                        // deleted entries.
                        if (defaultAddress != null) {
                            addressList.add(0, defaultAddress);
                        }
                        mView.listAddress(addressList);
                    }
                }));
    }

    @Override
    public void deleteAddress(String[] ids) {
        // An empty selection shows the address_check toast and sends no request.
        if (ids.length == 0) {
            mView.showToast(mView.getContext().getString(R.string.address_check));
            return;
        }
        addSubscribe(mDataManager.deleteShoppingAddress(ids)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView, true) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The server's reply string is shown to the user as is, before success()
                        // is called.
                        mView.showToast(s);
                        mView.success();
                    }
                }));

    }
}
