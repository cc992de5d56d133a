/*
 * Supplies a VerificationCodeActivity with a LoginPresenter: create wraps the provider, and each
 * injectMembers call takes one presenter from it and hands it to the base activity's injector,
 * which stores it as mPresenter.
 */
package com.dortanor.zd_user.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_user.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationCodeActivity_MembersInjector implements MembersInjector<VerificationCodeActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public VerificationCodeActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VerificationCodeActivity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new VerificationCodeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VerificationCodeActivity instance) {
    // Reached through the Dagger component's inject call made in the activity's viewInject.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
