/*
 * Dagger MembersInjector for InputPayPwActivity. It keeps a provider of InputPayPwdPresenter, and
 * each injectMembers call gets a presenter from it and sets it on the activity through
 * BaseActivity_MembersInjector.
 */
package com.dortanor.zd_mall.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_mall.presenter.InputPayPwdPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputPayPwActivity_MembersInjector implements MembersInjector<InputPayPwActivity> {
  private final Provider<InputPayPwdPresenter> mPresenterProvider;

  public InputPayPwActivity_MembersInjector(Provider<InputPayPwdPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InputPayPwActivity> create(
      Provider<InputPayPwdPresenter> mPresenterProvider) {
    return new InputPayPwActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InputPayPwActivity instance) {
    // A new call to get() is made for each injection, so sharing depends on how the provider is
    // scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
