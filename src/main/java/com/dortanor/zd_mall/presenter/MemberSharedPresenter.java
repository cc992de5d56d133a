/*
 * Manages the members a membership is shared with: it loads that list, adds a member by phone
 * number and deletes one, reporting each result to the view. Add and delete first check the phone
 * on the device and stop with a toast if the check fails. Only numbers that pass reach
 * DataManager. On success the server's message is shown as a toast before the view's success
 * callback.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.MemberSharedEntity;
import com.dortanor.zd_mall.contract.MemberSharedContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RegularUtils;
import com.dortanor.zd_mall.utils.RxUtils;
import com.dortanor.zd_mall.utils.StringUtils;

import java.util.List;

import javax.inject.Inject;

public class MemberSharedPresenter extends BasePresenter<MemberSharedContract.View, DataManager> implements MemberSharedContract.Presenter {

    @Inject
    public MemberSharedPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getSharedList() {
        // The request takes no token or page argument, and the whole list goes to listShared in
        // one piece.
        addSubscribe(mDataManager.listMemberShared()
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<List<MemberSharedEntity>>(mView) {
                    @Override
                    public void onNext(List<MemberSharedEntity> list) {
                        super.onNext(list);

                        mView.listShared(list);
                    }
                })
        );
    }

    @Override
    public void addSharedMember(String phone) {
        // Same two-step check as deleteSharedMember. Empty input gets the phone-hint toast, and
        // only a non-empty string is tested for format.
        if (StringUtils.isEmpty(phone)) {
            mView.showToast(mView.getContext().getString(R.string.delivery_tel_hint));
            return;
        }

        if (RegularUtils.isNotPhone(phone)) { //条件成立，手机号格式错误
            mView.showToast(mView.getContext().getString(R.string.register_phone_error));
            return;
        }

        addSubscribe(mDataManager.addSharedMember(phone)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String message) {
                        super.onNext(message);

                        // The toast is shown before eventSucceed, so the view learns of success
                        // only once the server has replied.
                        mView.showToast(message);
                        mView.eventSucceed();
                    }
                })
        );
    }

    @Override
    public void deleteSharedMember(String phone, int position) {
        if (StringUtils.isEmpty(phone)) {
            mView.showToast(mView.getContext().getString(R.string.delivery_tel_hint));
            return;
        }

        if (RegularUtils.isNotPhone(phone)) { //条件成立，手机号格式错误
            mView.showToast(mView.getContext().getString(R.string.register_phone_error));
            return;
        }

        addSubscribe(mDataManager.deleteSharedMember(phone)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String message) {
                        super.onNext(message);

                        mView.showToast(message);
                        mView.deleteSucceed(position);
                    }
                })
        );
    }
}
