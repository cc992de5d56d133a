/*
 * Produces OwnerCenterPresenter instances for dependency injection, reading the DataManager from a
 * Provider each time a presenter is created.
 */
package com.dortanor.zd_estate.presenter;

import com.dortanor.zd_estate.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OwnerCenterPresenter_Factory implements Factory<OwnerCenterPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public OwnerCenterPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public OwnerCenterPresenter get() {
    // A new presenter results from every call; whether its DataManager is shared is up to the
    // provider.
    return provideInstance(dataManagerProvider);
  }

  public static OwnerCenterPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new OwnerCenterPresenter(dataManagerProvider.get());
  }

  public static OwnerCenterPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new OwnerCenterPresenter_Factory(dataManagerProvider);
  }

  /**
   * Skips the Provider for callers that already have a DataManager and wants the presenter built
   * directly.
   */
  public static OwnerCenterPresenter newOwnerCenterPresenter(DataManager dataManager) {
    return new OwnerCenterPresenter(dataManager);
  }
}
