/*
 * Creates HomePresenter instances for dependency injection, obtaining a DataManager from the
 * stored Provider for each new presenter.
 */
package com.dortanor.zd_estate.presenter;

import com.dortanor.zd_estate.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public HomePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public HomePresenter get() {
    // Never reuses a presenter; each call constructs one with whatever DataManager the provider
    // hands back.
    return provideInstance(dataManagerProvider);
  }

  public static HomePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new HomePresenter(dataManagerProvider.get());
  }

  public static HomePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new HomePresenter_Factory(dataManagerProvider);
  }

  /**
   * Constructs a presenter directly from a DataManager the caller supplies.
   */
  public static HomePresenter newHomePresenter(DataManager dataManager) {
    return new HomePresenter(dataManager);
  }
}
