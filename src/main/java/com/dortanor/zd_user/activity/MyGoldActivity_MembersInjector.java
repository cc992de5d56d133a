/*
 * Supplies MyGoldActivity with its presenter through Dagger. On each injectMembers call, it takes
 * a GoldPresenter from the stored Provider and passes it to the BaseActivity injector, which sets
 * the activity's presenter field.
 */
package com.dortanor.zd_user.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_user.presenter.GoldPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyGoldActivity_MembersInjector implements MembersInjector<MyGoldActivity> {
  private final Provider<GoldPresenter> mPresenterProvider;

  public MyGoldActivity_MembersInjector(Provider<GoldPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyGoldActivity> create(Provider<GoldPresenter> mPresenterProvider) {
    return new MyGoldActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyGoldActivity instance) {
    // Calls get() once per injection, so whether activities share one presenter depends on how the
    // provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
