/*
 * Member injector for MyFamilyActivity. create wraps a HomePresenter provider, and injectMembers
 * takes a presenter from it and passes it to BaseActivity_MembersInjector.injectMPresenter, which
 * sets the activity's mPresenter.
 */
package com.dortanor.zd_estate.ui.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_estate.presenter.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFamilyActivity_MembersInjector implements MembersInjector<MyFamilyActivity> {
  private final Provider<HomePresenter> mPresenterProvider;

  public MyFamilyActivity_MembersInjector(Provider<HomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyFamilyActivity> create(
      Provider<HomePresenter> mPresenterProvider) {
    return new MyFamilyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyFamilyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
