/*
 * Dagger members injector for PayPasswordActivity. It keeps the PayPasswordPresenter Provider
 * given to create or the constructor, and on each injectMembers call it passes a presenter from
 * that provider to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dortanor.zd_user.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_user.presenter.PayPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayPasswordActivity_MembersInjector implements MembersInjector<PayPasswordActivity> {

    private final Provider<PayPasswordPresenter> mPresenterProvider;

    public PayPasswordActivity_MembersInjector(Provider<PayPasswordPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PayPasswordActivity> create(Provider<PayPasswordPresenter> mPresenterProvider) {
        return new PayPasswordActivity_MembersInjector(mPresenterProvider);
    }


    @Override
    public void injectMembers(PayPasswordActivity instance) {
        // get() is called on every injection, so whether instances are shared depends on the
        // provider's scope.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
