/*
 * Dagger factory for SearchStorePresenter. get() and provideInstance read a DataManager from the
 * held provider each time and wrap it in a new presenter, so no two calls return the same
 * instance. newSearchStorePresenter does the same with a DataManager passed in directly.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchStorePresenter_Factory implements Factory<SearchStorePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SearchStorePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SearchStorePresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static SearchStorePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new SearchStorePresenter(dataManagerProvider.get());
  }

  public static SearchStorePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SearchStorePresenter_Factory(dataManagerProvider);
  }

  public static SearchStorePresenter newSearchStorePresenter(DataManager dataManager) {
    return new SearchStorePresenter(dataManager);
  }
}
