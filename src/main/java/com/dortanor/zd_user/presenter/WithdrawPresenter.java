/*
 * Backs the withdrawal screen. Each method sends one request through DataManager: checking
 * pay-password and binding state, binding accounts, reading the withdrawal rate and the
 * AliPayAccount, submitting a withdrawal, or setting the pay password. Every method builds one
 * chain: RxHelper.rxScheduler, RxHelper.rxResponse, a filter that drops results when mView is
 * null, and a BaseObserver that forwards the value to the WithdrawContract.View method of the same
 * name. The methods share no state beyond mView and mDataManager, and none relies on another
 * having run first, so the view decides the order of calls.
 */
package com.dortanor.zd_user.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_user.bean.AliPayAccount;
import com.dortanor.zd_user.contract.WithdrawContract;
import com.dortanor.zd_user.model.DataManager;

import javax.inject.Inject;

public class WithdrawPresenter extends BasePresenter<WithdrawContract.View, DataManager> implements WithdrawContract.Presenter {


    /**
     * WithdrawPresenter_Factory builds this, and the DataManager passed in is the mDataManager
     * that every request below is sent through.
     */
    @Inject
    public WithdrawPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void validMemberPayPass() {
        // No arguments are passed, so what gets checked is decided entirely by DataManager; the
        // Boolean result reaches the view unchanged.
        addSubscribe(mDataManager.validMemberPayPass()
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(b -> mView != null)
                .subscribeWith(new BaseObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean b) {
                        super.onNext(b);
                        mView.validMemberPayPass(b);
                    }
                }));
    }

    @Override
    public void isWxBind() {
        // isWxBind and isAliBind are separate requests, and no ordering between their results is
        // enforced here.
        addSubscribe(mDataManager.isWxBind()
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(b -> mView != null)
                .subscribeWith(new BaseObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean b) {
                        super.onNext(b);
                        mView.isWxBind(b);
                    }
                }));
    }

    @Override
    public void isAliBind() {
        addSubscribe(mDataManager.isAliBind()
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(b -> mView != null)
                .subscribeWith(new BaseObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean b) {
                        super.onNext(b);
                        mView.isAliBind(b);
                    }
                }));
    }

    @Override
    public void aliBindUser(String account, String name) {
        // account and name are sent together to DataManager.aliBindUser; the view gets only the
        // response String, not the account it submitted.
        addSubscribe(mDataManager.aliBindUser(account, name)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(s -> mView != null)
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.aliBindUser(s);
                    }
                }));
    }

    @Override
    public void getAliMember() {
        // The AliPayAccount from the response is handed to the view as is, with no field checks in
        // this presenter.
        addSubscribe(mDataManager.getAliMember()
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(account -> mView != null)
                .subscribeWith(new BaseObserver<AliPayAccount>(mView) {
                    @Override
                    public void onNext(AliPayAccount account) {
                        super.onNext(account);
                        mView.getAliMember(account);
                    }
                }));
    }

    @Override
    public void getWithdrawRate() {
        // The rate arrives as a String and is forwarded without parsing, so any numeric formatting
        // is left to the view.
        addSubscribe(mDataManager.getWithdrawRate()
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(s -> mView != null)
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.getWithdrawRate(s);
                    }
                }));
    }

    @Override
    public void wxBindUser(String code) {
        // code goes straight to DataManager.wxBindUser and is neither validated nor transformed by
        // this presenter.
        addSubscribe(mDataManager.wxBindUser(code)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(s -> mView != null)
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.wxBindUser(s);
                    }
                }));
    }

    @Override
    public void withdrawBalance(String amount, int withdrawType, String aliPayAccount, String aliPayName) {
        // All four values go to DataManager.withdrawBalance unchanged; this presenter does not
        // check amount or relate withdrawType to the account fields, so any such checks are not
        // made here.
        addSubscribe(mDataManager.withdrawBalance(amount, withdrawType, aliPayAccount, aliPayName)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(s -> mView != null)
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.withdrawBalance(s);
                    }
                }));
    }

    @Override
    public void setMemberPayPass(String payPass, boolean setPass) {
        // This is the same chain as PayPasswordPresenter.setMemberPayPass, but it delivers the
        // response String to WithdrawContract.View.setMemberPayPass.
        addSubscribe(mDataManager.setMemberPayPass(payPass, setPass)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(s -> mView != null)
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.setMemberPayPass(s);
                    }
                }));
    }
}
