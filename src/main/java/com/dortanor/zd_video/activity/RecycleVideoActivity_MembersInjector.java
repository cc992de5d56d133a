/*
 * Dagger members injector for RecycleVideoActivity: create wraps a presenter provider, and
 * injectMembers gets a presenter from it and sets the activity's mPresenter through the
 * BaseActivity injector.
 */
package com.dortanor.zd_video.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_video.presenter.RecycleVideoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecycleVideoActivity_MembersInjector implements MembersInjector<RecycleVideoActivity> {
  private final Provider<RecycleVideoPresenter> mPresenterProvider;

  public RecycleVideoActivity_MembersInjector(Provider<RecycleVideoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RecycleVideoActivity> create(Provider<RecycleVideoPresenter> mPresenterProvider) {
    return new RecycleVideoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RecycleVideoActivity instance) {
    // Runs once per activity instance; whether instances share a presenter depends on the
    // provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
