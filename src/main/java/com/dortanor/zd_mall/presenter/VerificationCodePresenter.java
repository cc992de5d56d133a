/*
 * Requests an SMS verification code for a phone number and starts a countdown once the server
 * accepts the request. The presenter is generic over the view type, so any view that extends the
 * contract's View can use it. Input is checked locally first: an empty number and a number that
 * fails the phone check each produce a toast and no request.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.contract.VerificationCodeConstract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RegularUtils;
import com.dortanor.zd_mall.utils.RxUtils;
import com.dortanor.zd_mall.utils.StringUtils;
import com.dortanor.zd_common.widget.TimerCountDown;

import javax.inject.Inject;

public class VerificationCodePresenter<V extends VerificationCodeConstract.View> extends BasePresenter<V, DataManager> implements VerificationCodeConstract.Presenter {

    @Inject
    public VerificationCodePresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getVerificationCode(String phone_number, TimerCountDown timerCountDown) {
        if (StringUtils.isEmpty(phone_number)) {
            mView.showToast(mView.getContext().getString(R.string.register_please_input_phone_number));
            return;
        }
        // The format check runs only after the emptiness check, so an empty number always gets the
        // "please input" message rather than the format error.
        if (RegularUtils.isNotPhone(phone_number)) {
            mView.showToast(mView.getContext().getString(R.string.register_phone_error));
            return;
        }
        addSubscribe(mDataManager.validateCode(phone_number)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The countdown starts only after the request succeeds, so a failed
                        // request leaves the timer untouched.
                        timerCountDown.start();
                    }
                })
        );
    }
}
