/*
 * Dagger Factory that creates PayPasswordPresenter from a Provider of DataManager.
 */
package com.dortanor.zd_user.presenter;

import com.dortanor.zd_user.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayPasswordPresenter_Factory implements Factory<PayPasswordPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PayPasswordPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PayPasswordPresenter get() {
    // Each call asks the provider for a DataManager and builds a new presenter, so this factory
    // caches nothing.
    return provideInstance(dataManagerProvider);
  }

  public static PayPasswordPresenter provideInstance(
      Provider<DataManager> dataManagerProvider) {
    return new PayPasswordPresenter(dataManagerProvider.get());
  }

  public static PayPasswordPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PayPasswordPresenter_Factory(dataManagerProvider);
  }

  /**
   * Builds a presenter directly from an existing DataManager, without going through any Provider.
   */
  public static PayPasswordPresenter newPayPasswordPresenter(DataManager dataManager) {
    return new PayPasswordPresenter(dataManager);
  }
}
