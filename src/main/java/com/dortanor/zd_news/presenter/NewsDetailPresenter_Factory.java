/*
 * Dagger factory for NewsDetailPresenter. get() calls provideInstance, which asks the provider for
 * a DataManager each time and constructs a fresh presenter. create wraps the provider, and
 * newNewsDetailPresenter builds a presenter directly from a given DataManager.
 */
package com.dortanor.zd_news.presenter;

import com.dortanor.zd_news.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsDetailPresenter_Factory
    implements Factory<NewsDetailPresenter> {
  /**
   * Held as a provider rather than an instance, and asked once per get().
   */
  private final Provider<DataManager> dataManagerProvider;

  public NewsDetailPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NewsDetailPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static NewsDetailPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new NewsDetailPresenter(dataManagerProvider.get());
  }

  public static NewsDetailPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new NewsDetailPresenter_Factory(dataManagerProvider);
  }

  public static NewsDetailPresenter newNewsDetailPresenter(DataManager dataManager) {
    return new NewsDetailPresenter(dataManager);
  }
}
