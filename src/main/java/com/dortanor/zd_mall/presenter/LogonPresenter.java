/*
 * Checks a login account on the device, then requests login through DataManager. On success it
 * stores the account, the returned user entity and its token in shared singletons, then asks the
 * app to fetch the shipping address. A failed check stops with a toast and sends no request.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.BaseApp;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.UserEntity;
import com.dortanor.zd_mall.constants.Constants;
import com.dortanor.zd_mall.contract.LogonContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RegularUtils;
import com.dortanor.zd_mall.utils.RxUtils;
import com.dortanor.zd_mall.utils.StringUtils;

import javax.inject.Inject;

public class LogonPresenter extends BasePresenter<LogonContract.View, DataManager> implements LogonContract.Presenter {

    @Inject
    public LogonPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void doLogin(final String loginName) {
        // The checks run in a fixed order: emptiness first, then phone format. An empty name
        // therefore gets the "please input account" toast rather than the format error.
        if (StringUtils.isEmpty(loginName)) {
            mView.showToast(mView.getContext().getString(R.string.login_please_input_account));
            return;
        }

        if (RegularUtils.isNotPhone(loginName)) { //条件成立，手机号格式错误
            mView.showToast(mView.getContext().getString(R.string.login_account_error));
            return;
        }

        addSubscribe(mDataManager.login(loginName)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<UserEntity>(mView){
                    @Override
                    public void onNext(UserEntity entity) {
                        super.onNext(entity);

                        // This state is written only in onNext, so a failed login leaves the saved
                        // account, user entity and token as they were. The address fetch is
                        // started only after the token has been stored.
                        mDataManager.setLoginAccount(loginName);
                        Constants.getInstance().setUserEntity(entity);
                        CommonConfig.getInstance().setMallUserToken(entity.getToken());

                        //获取收获地址
                        BaseApp.getInstance().getAddress();
                    }
                })
        );
    }

}
