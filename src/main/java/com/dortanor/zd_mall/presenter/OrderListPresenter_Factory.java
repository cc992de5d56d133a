/*
 * Dagger Factory for OrderListPresenter: each get() obtains a DataManager from the provider and
 * returns a new presenter around it.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderListPresenter_Factory implements Factory<OrderListPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public OrderListPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public OrderListPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  /**
   * Used by get(); a new presenter is built on every call.
   */
  public static OrderListPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new OrderListPresenter(dataManagerProvider.get());
  }

  public static OrderListPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new OrderListPresenter_Factory(dataManagerProvider);
  }

  /**
   * Builds a presenter from a DataManager given directly.
   */
  public static OrderListPresenter newOrderListPresenter(DataManager DataManager) {
    return new OrderListPresenter(DataManager);
  }
}
