/*
 * Hands RebateSearchActivity its presenter: injectMembers takes a RebateChildPresenter from the
 * provider and gives it to BaseActivity_MembersInjector.injectMPresenter, which stores it on the
 * activity for its later presenter calls.
 */
package com.dortanor.zd_mall.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_mall.presenter.RebateChildPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RebateSearchActivity_MembersInjector implements MembersInjector<RebateSearchActivity> {
  private final Provider<RebateChildPresenter> mPresenterProvider;

  public RebateSearchActivity_MembersInjector(Provider<RebateChildPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RebateSearchActivity> create(
      Provider<RebateChildPresenter> mPresenterProvider) {
    // Static factory that only wraps the provider in a new injector.
    return new RebateSearchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RebateSearchActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
