/*
 * Dagger Factory for the generic PayPresenter: each get() creates a new presenter from the
 * DataManager provider, whatever view type V the factory was typed with.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.contract.PayContract;
import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayPresenter_Factory<V extends PayContract.View>
    implements Factory<PayPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  public PayPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PayPresenter<V> get() {
    return provideInstance(dataManagerProvider);
  }

  /**
   * Shared by get(); V is inferred from the caller.
   */
  public static <V extends PayContract.View> PayPresenter<V> provideInstance(
      Provider<DataManager> dataManagerProvider) {
    return new PayPresenter<>(dataManagerProvider.get());
  }

  public static <V extends PayContract.View> PayPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider) {
    return new PayPresenter_Factory<>(dataManagerProvider);
  }

  /**
   * Builds a presenter from a DataManager passed in directly, without a Provider.
   */
  public static <V extends PayContract.View> PayPresenter<V> newPayPresenter(
      DataManager DataManager) {
    return new PayPresenter<>(DataManager);
  }
}
