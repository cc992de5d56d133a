/*
 * Dagger Factory for OrderDetailsPresenter: get() asks the DataManager provider for an instance on
 * every call and wraps it in a new presenter.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailsPresenter_Factory implements Factory<OrderDetailsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public OrderDetailsPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public OrderDetailsPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  /**
   * Shared by get(); the provider is consulted once per presenter created.
   */
  public static OrderDetailsPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new OrderDetailsPresenter(dataManagerProvider.get());
  }

  public static OrderDetailsPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new OrderDetailsPresenter_Factory(dataManagerProvider);
  }

  /**
   * Creates a presenter from an existing DataManager without a Provider.
   */
  public static OrderDetailsPresenter newOrderDetailsPresenter(DataManager DataManager) {
    return new OrderDetailsPresenter(DataManager);
  }
}
