/*
 * Dagger factory for SearchPresenter. get() goes through provideInstance, which pulls a
 * DataManager from the provider and returns a new presenter on each call. create wraps a provider,
 * and newSearchPresenter takes a DataManager directly.
 */
package com.dortanor.zd_news.presenter;

import com.dortanor.zd_news.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory
    implements Factory<SearchPresenter> {
  /**
   * Not cached here; provideInstance queries it every time.
   */
  private final Provider<DataManager> dataManagerProvider;

  public SearchPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SearchPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static SearchPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new SearchPresenter(dataManagerProvider.get());
  }

  public static SearchPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SearchPresenter_Factory(dataManagerProvider);
  }

  public static SearchPresenter newSearchPresenter(DataManager dataManager) {
    return new SearchPresenter(dataManager);
  }
}
