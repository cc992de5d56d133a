/*
 * Creates SelectCityPresenter instances for dependency injection, asking the held Provider for a
 * DataManager every time a presenter is made.
 */
package com.dortanor.zd_estate.presenter;

import com.dortanor.zd_estate.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectCityPresenter_Factory implements Factory<SelectCityPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SelectCityPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SelectCityPresenter get() {
    // Always returns a newly constructed presenter, wired with the DataManager the provider
    // returns at that moment.
    return provideInstance(dataManagerProvider);
  }

  public static SelectCityPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new SelectCityPresenter(dataManagerProvider.get());
  }

  public static SelectCityPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SelectCityPresenter_Factory(dataManagerProvider);
  }

  /**
   * Builds the presenter straight from a DataManager when the caller has one and no Provider is
   * needed.
   */
  public static SelectCityPresenter newSelectCityPresenter(DataManager dataManager) {
    return new SelectCityPresenter(dataManager);
  }
}
