/*
 * Dagger members injector for ZlPersonListActivity. It holds a provider of ZlAddPersonPresenter,
 * and when injectMembers is called it takes one presenter from that provider and stores it in the
 * activity's mPresenter through BaseActivity's injector.
 */
package com.dortanor.zd_estate.ui.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_estate.presenter.ZlAddPersonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZlPersonListActivity_MembersInjector implements MembersInjector<ZlPersonListActivity> {
  private final Provider<ZlAddPersonPresenter> mPresenterProvider;

  public ZlPersonListActivity_MembersInjector(Provider<ZlAddPersonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ZlPersonListActivity> create(
      Provider<ZlAddPersonPresenter> mPresenterProvider) {
    return new ZlPersonListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ZlPersonListActivity instance) {
    // The provider is asked again on each injection; whether it returns a shared instance is up to
    // the provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
