/*
 * Injects a BalanceGoldDetailActivity by taking a DealDetailPresenter from the provider and
 * passing it to BaseActivity_MembersInjector.injectMPresenter; create is a static factory
 * equivalent to the constructor.
 */
package com.dortanor.zd_user.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_user.presenter.DealDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BalanceGoldDetailActivity_MembersInjector
    implements MembersInjector<BalanceGoldDetailActivity> {
  private final Provider<DealDetailPresenter> mPresenterProvider;

  public BalanceGoldDetailActivity_MembersInjector(
      Provider<DealDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BalanceGoldDetailActivity> create(
      Provider<DealDetailPresenter> mPresenterProvider) {
    return new BalanceGoldDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BalanceGoldDetailActivity instance) {
    // Provider.get() is called on each injection, so whether activities share a presenter depends
    // on the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
