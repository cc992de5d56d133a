/*
 * Dagger factory for NewsMainPresenter. get() delegates to provideInstance, which pulls a
 * DataManager from the provider each time and builds a new presenter, so instances are not shared
 * through this class. create wraps a provider, and newNewsMainPresenter builds a presenter from a
 * given DataManager.
 */
package com.dortanor.zd_news.presenter;

import com.dortanor.zd_news.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsMainPresenter_Factory
    implements Factory<NewsMainPresenter> {
  /**
   * Asked again on every get(); nothing is kept between calls.
   */
  private final Provider<DataManager> dataManagerProvider;

  public NewsMainPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NewsMainPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static NewsMainPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new NewsMainPresenter(dataManagerProvider.get());
  }

  public static NewsMainPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new NewsMainPresenter_Factory(dataManagerProvider);
  }

  public static NewsMainPresenter newNewsMainPresenter(DataManager dataManager) {
    return new NewsMainPresenter(dataManager);
  }
}
