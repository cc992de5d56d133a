/*
 * Dagger factory for NewsListPresenter. get() goes through provideInstance, which takes a
 * DataManager from the provider on every call and returns a new presenter. create wraps a
 * provider, and newNewsListPresenter skips the provider and takes a DataManager directly.
 */
package com.dortanor.zd_news.presenter;

import com.dortanor.zd_news.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsListPresenter_Factory implements Factory<NewsListPresenter> {
  /**
   * Not cached; provideInstance calls get() on it each time.
   */
  private final Provider<DataManager> dataManagerProvider;

  public NewsListPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NewsListPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static NewsListPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new NewsListPresenter(dataManagerProvider.get());
  }

  public static NewsListPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new NewsListPresenter_Factory(dataManagerProvider);
  }

  public static NewsListPresenter newNewsListPresenter(DataManager dataManager) {
    return new NewsListPresenter(dataManager);
  }
}
