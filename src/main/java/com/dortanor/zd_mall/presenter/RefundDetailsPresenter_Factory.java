/*
 * Dagger Factory for RefundDetailsPresenter: it keeps a Provider of DataManager and creates a new
 * presenter whenever get() runs. Static methods create the factory, or build a presenter from a
 * DataManager supplied directly.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefundDetailsPresenter_Factory implements Factory<RefundDetailsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RefundDetailsPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RefundDetailsPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static RefundDetailsPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    // Each call asks the provider for a DataManager at that moment; the constructor and create
    // only store the provider.
    return new RefundDetailsPresenter(dataManagerProvider.get());
  }

  public static RefundDetailsPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new RefundDetailsPresenter_Factory(dataManagerProvider);
  }

  public static RefundDetailsPresenter newRefundDetailsPresenter(DataManager dataManager) {
    return new RefundDetailsPresenter(dataManager);
  }
}
