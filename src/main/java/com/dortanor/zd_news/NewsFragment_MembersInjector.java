/*
 * Fills in NewsFragment's injected fields in the same way as the NewsFragment2 injector. Each
 * injectMembers call gets one presenter and one UnUsed value from the stored providers and hands
 * them to the base and lazy fragment injectors, presenter first. The static create method just
 * wraps the constructor.
 */
package com.dortanor.zd_news;

import com.dortanor.zd_common.mvp.view.BaseFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.LazyFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.UnUsed;
import com.dortanor.zd_news.presenter.NewsMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<NewsMainPresenter> mPresenterProvider;

  private final Provider<UnUsed> unUsedProvider;

  public NewsFragment_MembersInjector(Provider<NewsMainPresenter> mPresenterProvider,
      Provider<UnUsed> unUsedProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.unUsedProvider = unUsedProvider;
  }

  public static MembersInjector<NewsFragment> create(
      Provider<NewsMainPresenter> mPresenterProvider, Provider<UnUsed> unUsedProvider) {
    return new NewsFragment_MembersInjector(mPresenterProvider, unUsedProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    // A new value is requested from each provider on every call; sharing follows the providers'
    // scopes.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    LazyFragment_MembersInjector.injectUnUsed(instance, unUsedProvider.get());
  }
}
