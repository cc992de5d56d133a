/*
 * Injects a FocusFansActivity by fetching a FocusFansPresenter from the provider on each call and
 * passing it to BaseActivity_MembersInjector.injectMPresenter; create simply wraps the
 * constructor.
 */
package com.dortanor.zd_user.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_user.presenter.FocusFansPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FocusFansActivity_MembersInjector
    implements MembersInjector<FocusFansActivity> {
  private final Provider<FocusFansPresenter> mPresenterProvider;

  public FocusFansActivity_MembersInjector(Provider<FocusFansPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FocusFansActivity> create(
      Provider<FocusFansPresenter> mPresenterProvider) {
    return new FocusFansActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FocusFansActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
