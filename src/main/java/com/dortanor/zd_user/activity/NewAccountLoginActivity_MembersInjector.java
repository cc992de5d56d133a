/*
 * Supplies NewAccountLoginActivity with its presenter through Dagger. The injector keeps a
 * Provider of LoginPresenter, and each injectMembers call passes a fresh get() result to the
 * BaseActivity injector, which assigns the activity's presenter field.
 */
package com.dortanor.zd_user.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_user.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewAccountLoginActivity_MembersInjector implements MembersInjector<NewAccountLoginActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public NewAccountLoginActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewAccountLoginActivity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new NewAccountLoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewAccountLoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
