/*
 * Dagger Factory for RebatePresenter: it stores a Provider of DataManager and makes a fresh
 * presenter on each get(). Static helpers create the factory, or construct a presenter from a
 * DataManager directly.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RebatePresenter_Factory implements Factory<RebatePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RebatePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RebatePresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static RebatePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    // The provider is asked for a DataManager only here, on each call, so create merely keeps it.
    return new RebatePresenter(dataManagerProvider.get());
  }

  public static RebatePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new RebatePresenter_Factory(dataManagerProvider);
  }

  public static RebatePresenter newRebatePresenter(DataManager dataManager) {
    return new RebatePresenter(dataManager);
  }
}
