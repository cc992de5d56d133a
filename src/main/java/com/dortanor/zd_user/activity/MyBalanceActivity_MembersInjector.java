/*
 * Supplies MyBalanceActivity with its presenter through Dagger. The injector keeps a Provider of
 * MyBalancePresenter. Each injectMembers call asks that provider for an instance and passes it to
 * the BaseActivity injector, which sets the activity's presenter field.
 */
package com.dortanor.zd_user.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_user.presenter.MyBalancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyBalanceActivity_MembersInjector implements MembersInjector<MyBalanceActivity> {
  private final Provider<MyBalancePresenter> mPresenterProvider;

  public MyBalanceActivity_MembersInjector(Provider<MyBalancePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyBalanceActivity> create(
      Provider<MyBalancePresenter> mPresenterProvider) {
    return new MyBalanceActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyBalanceActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
