/*
 * Supplies MyInfoActivity's presenter through Dagger: create wraps a Provider of
 * CommunityPresenter, and injectMembers takes a value from it and passes it to
 * BaseActivity_MembersInjector, which sets mPresenter on the given activity.
 */
package com.dortanor.zd_estate.ui.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_estate.presenter.CommunityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyInfoActivity_MembersInjector implements MembersInjector<MyInfoActivity> {
  private final Provider<CommunityPresenter> mPresenterProvider;

  public MyInfoActivity_MembersInjector(Provider<CommunityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyInfoActivity> create(
      Provider<CommunityPresenter> mPresenterProvider) {
    return new MyInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
