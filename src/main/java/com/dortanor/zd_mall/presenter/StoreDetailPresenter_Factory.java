package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for StoreDetailPresenter. Each get() constructs a new presenter and caches
 * nothing.
 */
public final class StoreDetailPresenter_Factory implements Factory<StoreDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public StoreDetailPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public StoreDetailPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  /**
   * Reads the provider on every call, so the DataManager used follows that provider's scope.
   */
  public static StoreDetailPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new StoreDetailPresenter(dataManagerProvider.get());
  }

  public static StoreDetailPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new StoreDetailPresenter_Factory(dataManagerProvider);
  }

  public static StoreDetailPresenter newStoreDetailPresenter(DataManager dataManager) {
    return new StoreDetailPresenter(dataManager);
  }
}
