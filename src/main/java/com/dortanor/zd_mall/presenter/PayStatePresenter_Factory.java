/*
 * Dagger Factory for PayStatePresenter: it keeps a Provider of DataManager and builds a new
 * presenter on each get(). Static helpers create the factory, or build a presenter from a
 * DataManager directly.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayStatePresenter_Factory implements Factory<PayStatePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PayStatePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PayStatePresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static PayStatePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    // Reads the provider on each call rather than when the factory is made, so the constructor and
    // create only store it.
    return new PayStatePresenter(dataManagerProvider.get());
  }

  public static PayStatePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PayStatePresenter_Factory(dataManagerProvider);
  }

  public static PayStatePresenter newPayStatePresenter(DataManager dataManager) {
    return new PayStatePresenter(dataManager);
  }
}
