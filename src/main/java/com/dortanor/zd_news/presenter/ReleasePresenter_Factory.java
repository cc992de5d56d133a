/*
 * Dagger factory for ReleasePresenter. get() calls provideInstance, which takes a DataManager from
 * the provider and constructs a new presenter on every call. create wraps a provider, and
 * newReleasePresenter builds a presenter directly from a DataManager.
 */
package com.dortanor.zd_news.presenter;

import com.dortanor.zd_news.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReleasePresenter_Factory
    implements Factory<ReleasePresenter> {
  /**
   * Provider kept as given, queried once per get().
   */
  private final Provider<DataManager> dataManagerProvider;

  public ReleasePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ReleasePresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static ReleasePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new ReleasePresenter(dataManagerProvider.get());
  }

  public static ReleasePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ReleasePresenter_Factory(dataManagerProvider);
  }

  public static ReleasePresenter newReleasePresenter(DataManager dataManager) {
    return new ReleasePresenter(dataManager);
  }
}
