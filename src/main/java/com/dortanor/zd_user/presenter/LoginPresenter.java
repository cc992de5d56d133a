/*
 * Handles sign-in for the user module: account and password login, verification code requests,
 * WxLogin with a code, phone binding, and loading the wallet and count after a login. doLogin
 * checks its input locally and sends nothing unless every check passes. On success it stores the
 * user entity in the CommonConfig singleton, starts getBalance, and then tells the view.
 * getBalance chains two requests so the count is asked for only after the wallet arrives, and it
 * stores both results in CommonConfig without showing them. The other methods are single requests,
 * each passing its reply to one view method.
 */
package com.dortanor.zd_user.presenter;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.bean.Count;
import com.dortanor.zd_common.bean.OwnWallet;
import com.dortanor.zd_common.bean.ZDUserEntity;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_user.R;
import com.dortanor.zd_user.contract.LoginContract;
import com.dortanor.zd_user.model.DataManager;

import javax.inject.Inject;

public class LoginPresenter extends BasePresenter<LoginContract.View, DataManager> implements LoginContract.Presenter {

    @Inject
    public LoginPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void doLogin(String userName, String password) {
        // The checks run in this order and stop at the first failure, each showing its own toast:
        // empty account, an account that RegexUtils.isMobileExact rejects, empty password, then
        // password length. For example, a valid number with the password "12345" passes the first
        // three checks and stops at the length check, so no request is sent.
        if (StringUtils.isEmpty(userName)) {
            mView.showToast(mView.getContext().getString(R.string.login_please_input_account));
            return;
        }
        if (!RegexUtils.isMobileExact(userName)){
            mView.showToast(mView.getContext().getString(R.string.login_account_error));
            return;
        }
        if (StringUtils.isEmpty(password)) {
            mView.showToast(mView.getContext().getString(R.string.login_please_input_password));
            return;
        }

        // The password must be exactly six characters; this toast reuses the register screen's
        // password message.
        if (password.length()!=6) {
            mView.showToast(mView.getContext().getString(R.string.register_please_input_password));
            return;
        }

        addSubscribe(mDataManager.login(userName, password)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(zdUserEntity -> mView != null)
                .subscribeWith(new BaseObserver<ZDUserEntity>(mView) {
                    @Override
                    public void onNext(ZDUserEntity zdUserEntity) {
                        super.onNext(zdUserEntity);
                        // The entity reaches CommonConfig before getBalance starts and before
                        // loginSucceed runs.
                        CommonConfig.getInstance().setZdUserEntity(zdUserEntity);
                        getBalance();
                        // getBalance only subscribes at this point; the wallet and count come back
                        // later through their own observers, so loginSucceed can run before they
                        // are stored.
                        mView.loginSucceed(zdUserEntity);
                    }
                })
        );
    }

    @Override
    public void getVerificationCode(String phone) {
        addSubscribe(mDataManager.getVerificationCode(phone)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(s -> mView != null)
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.getVerificationCodeRes(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }

    @Override
    public void WxLogin(String code) {
        // Unlike doLogin, this path does not store the returned entity or call getBalance; the
        // view gets the entity only through WxLoginSucceed.
        addSubscribe(mDataManager.WxLogin(code)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(zdUserEntity -> mView != null)
                .subscribeWith(new BaseObserver<ZDUserEntity>(mView) {
                    @Override
                    public void onNext(ZDUserEntity zdUserEntity) {
                        super.onNext(zdUserEntity);
                        mView.WxLoginSucceed(zdUserEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }

    @Override
    public void bindPhone(String phone, String code) {
        addSubscribe(mDataManager.bindPhone(phone,code)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(s -> mView != null)
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.bindPhoneRes(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }
    @Override
    public void getBalance() {
        // doLogin also calls this after a successful login. If the wallet request fails, the count
        // request below is never made, because it is subscribed only from the wallet's onNext.
        addSubscribe(mDataManager.getOwnWallet()
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(ownWallet -> mView!=null)
                .subscribeWith(new BaseObserver<OwnWallet>(mView) {
                    @Override
                    public void onNext(OwnWallet walletBean) {
                        super.onNext(walletBean);
                        CommonConfig.getInstance().setOwnWallet(walletBean);
                        // Nested so the count request starts only after the wallet has been
                        // stored, and registered with addSubscribe just like the outer request.
                        addSubscribe(mDataManager.getCount()
                                .compose(RxHelper.rxScheduler())
                                .compose(RxHelper.rxResponse())
                                .filter(count -> mView!=null)
                                .subscribeWith(new BaseObserver<Count>(mView){
                                    @Override
                                    public void onNext(Count count) {
                                        super.onNext(count);
                                        // Neither the wallet nor the count reaches the view; they
                                        // only update the shared CommonConfig.
                                        CommonConfig.getInstance().setCount(count);
                                    }
                                }));
                    }
                }));
    }


}
