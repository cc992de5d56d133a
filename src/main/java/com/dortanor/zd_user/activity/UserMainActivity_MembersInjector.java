/*
 * Supplies a UserMainActivity with its presenter: create wraps a presenter provider, and each
 * injectMembers call takes one presenter from it and hands it to the base activity's injector,
 * which stores it as mPresenter.
 */
package com.dortanor.zd_user.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_user.presenter.UserMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserMainActivity_MembersInjector implements MembersInjector<UserMainActivity> {
  private final Provider<UserMainPresenter> mPresenterProvider;

  public UserMainActivity_MembersInjector(Provider<UserMainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserMainActivity> create(
      Provider<UserMainPresenter> mPresenterProvider) {
    return new UserMainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserMainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
