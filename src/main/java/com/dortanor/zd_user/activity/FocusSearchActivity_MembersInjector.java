/*
 * Dagger members injector for FocusSearchActivity. It holds a provider of FocusSearchPresenter,
 * and each injectMembers call takes a presenter from that provider and places it in the activity's
 * mPresenter field through the base activity's injector helper. The static create method builds
 * the same injector as the constructor.
 */
package com.dortanor.zd_user.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_user.presenter.FocusSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FocusSearchActivity_MembersInjector implements MembersInjector<FocusSearchActivity> {
  private final Provider<FocusSearchPresenter> mPresenterProvider;

  public FocusSearchActivity_MembersInjector(Provider<FocusSearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FocusSearchActivity> create(
      Provider<FocusSearchPresenter> mPresenterProvider) {
    return new FocusSearchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FocusSearchActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
