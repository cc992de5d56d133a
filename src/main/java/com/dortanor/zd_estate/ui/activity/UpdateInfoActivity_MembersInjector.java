/*
 * Dagger members injector for UpdateInfoActivity. It holds a provider of CommunityPresenter, and
 * when injectMembers is called it takes one presenter from that provider and stores it in the
 * activity's mPresenter through BaseActivity's injector.
 */
package com.dortanor.zd_estate.ui.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_estate.presenter.CommunityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateInfoActivity_MembersInjector implements MembersInjector<UpdateInfoActivity> {
  private final Provider<CommunityPresenter> mPresenterProvider;

  public UpdateInfoActivity_MembersInjector(Provider<CommunityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UpdateInfoActivity> create(
      Provider<CommunityPresenter> mPresenterProvider) {
    return new UpdateInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UpdateInfoActivity instance) {
    // The provider is asked again on each injection, so whether the presenter is shared depends on
    // the provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
