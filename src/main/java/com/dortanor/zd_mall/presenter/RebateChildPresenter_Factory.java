/*
 * Dagger Factory for RebateChildPresenter: it holds a Provider of DataManager and returns a new
 * presenter from each get(). Static methods build the factory, or build a presenter straight from
 * a DataManager.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RebateChildPresenter_Factory implements Factory<RebateChildPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RebateChildPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RebateChildPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static RebateChildPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    // The provider is queried on every call, not at construction, so create only stores it and
    // never calls it.
    return new RebateChildPresenter(dataManagerProvider.get());
  }

  public static RebateChildPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new RebateChildPresenter_Factory(dataManagerProvider);
  }

  public static RebateChildPresenter newRebateChildPresenter(DataManager dataManager) {
    return new RebateChildPresenter(dataManager);
  }
}
