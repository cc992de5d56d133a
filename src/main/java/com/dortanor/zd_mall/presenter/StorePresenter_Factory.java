package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for StorePresenter. Each get() returns a new presenter built from the provider's
 * current DataManager.
 */
public final class StorePresenter_Factory implements Factory<StorePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public StorePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public StorePresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static StorePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new StorePresenter(dataManagerProvider.get());
  }

  public static StorePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new StorePresenter_Factory(dataManagerProvider);
  }

  /**
   * Builds the presenter straight from a DataManager the caller already holds.
   */
  public static StorePresenter newStorePresenter(DataManager dataManager) {
    return new StorePresenter(dataManager);
  }
}
