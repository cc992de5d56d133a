/*
 * Dagger members injector for ChooseReceiveAddressActivity: it holds a provider of
 * ChooseReceiveAddressPresenter, built directly or through create, and on each injectMembers call
 * fetches a presenter and writes it into the activity through the base activity injector.
 */
package com.dortanor.zd_mall.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_mall.presenter.ChooseReceiveAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseReceiveAddressActivity_MembersInjector implements MembersInjector<ChooseReceiveAddressActivity> {
  private final Provider<ChooseReceiveAddressPresenter> mPresenterProvider;

  public ChooseReceiveAddressActivity_MembersInjector(Provider<ChooseReceiveAddressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChooseReceiveAddressActivity> create(
      Provider<ChooseReceiveAddressPresenter> mPresenterProvider) {
    return new ChooseReceiveAddressActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChooseReceiveAddressActivity instance) {
    // The provider is asked again on every call, so injecting twice makes a second get call.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
