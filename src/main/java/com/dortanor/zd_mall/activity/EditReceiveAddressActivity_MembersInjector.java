/*
 * Dagger MembersInjector for EditReceiveAddressActivity. It holds a provider of
 * EditReceiveAddressPresenter, and each injectMembers call asks it for a presenter and sets that
 * presenter on the activity through BaseActivity_MembersInjector.
 */
package com.dortanor.zd_mall.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_mall.presenter.EditReceiveAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditReceiveAddressActivity_MembersInjector implements MembersInjector<EditReceiveAddressActivity> {
  private final Provider<EditReceiveAddressPresenter> mPresenterProvider;

  public EditReceiveAddressActivity_MembersInjector(Provider<EditReceiveAddressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditReceiveAddressActivity> create(Provider<EditReceiveAddressPresenter> mPresenterProvider) {
    return new EditReceiveAddressActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditReceiveAddressActivity instance) {
    // The provider is asked on every call, so whether activities share a presenter depends on the
    // provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
