/*
 * Injects ReleaseActivity's presenter. It holds a provider of ReleasePresenter, and on each
 * injectMembers call it takes a presenter from that provider and stores it through BaseActivity's
 * mPresenter injection helper. create is a static factory equal to calling the constructor.
 */
package com.dortanor.zd_news.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_news.presenter.ReleasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReleaseActivity_MembersInjector implements MembersInjector<ReleaseActivity> {
  private final Provider<ReleasePresenter> mPresenterProvider;

  public ReleaseActivity_MembersInjector(Provider<ReleasePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReleaseActivity> create(
      Provider<ReleasePresenter> mPresenterProvider) {
    return new ReleaseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReleaseActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
