/*
 * Builds AddFamilyPresenter instances for dependency injection, taking the DataManager from a
 * Provider each time a presenter is made.
 */
package com.dortanor.zd_estate.presenter;

import com.dortanor.zd_estate.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddFamilyPresenter_Factory implements Factory<AddFamilyPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public AddFamilyPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AddFamilyPresenter get() {
    // Makes a new presenter on every call. Whether presenters share one DataManager depends on
    // what the provider returns.
    return provideInstance(dataManagerProvider);
  }

  public static AddFamilyPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new AddFamilyPresenter(dataManagerProvider.get());
  }

  public static AddFamilyPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new AddFamilyPresenter_Factory(dataManagerProvider);
  }

  /**
   * Lets a caller that already holds a DataManager build the presenter without a Provider.
   */
  public static AddFamilyPresenter newAddFamilyPresenter(DataManager dataManager) {
    return new AddFamilyPresenter(dataManager);
  }
}
