/*
 * Fills the dialog fragment's presenter field. The constructor or create keeps the provider, and
 * each injectMembers call takes a value from it and passes it to the base dialog fragment's
 * injectMPresenter.
 */
package com.dortanor.zd_mall.dialog;

import com.dortanor.zd_common.mvp.view.BaseDialogFragment_MembersInjector;
import com.dortanor.zd_mall.presenter.WithdrawDetailDialogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithDrawRateDetailDialogFragment_MembersInjector implements MembersInjector<WithDrawRateDetailDialogFragment> {
  private final Provider<WithdrawDetailDialogPresenter> mPresenterProvider;

  public WithDrawRateDetailDialogFragment_MembersInjector(
      Provider<WithdrawDetailDialogPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WithDrawRateDetailDialogFragment> create(
      Provider<WithdrawDetailDialogPresenter> mPresenterProvider) {
    return new WithDrawRateDetailDialogFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WithDrawRateDetailDialogFragment instance) {
    // get is called once per injection, so the binding behind the provider decides whether a new
    // or a shared presenter is used.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
