/*
 * Dagger Factory for the generic PayPasswordPresenter: V only fixes the view type of the presenter
 * returned, and each get() builds a new one from the DataManager provider.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.contract.PayPasswordContract;
import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The same provider serves any V, because the presenter's constructor depends only on DataManager.
 */
public final class PayPasswordPresenter_Factory<V extends PayPasswordContract.View>
    implements Factory<PayPasswordPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  public PayPasswordPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PayPasswordPresenter<V> get() {
    return provideInstance(dataManagerProvider);
  }

  /**
   * V is inferred at the call site; the Provider is queried once per presenter.
   */
  public static <V extends PayPasswordContract.View> PayPasswordPresenter<V> provideInstance(
      Provider<DataManager> dataManagerProvider) {
    return new PayPasswordPresenter<>(dataManagerProvider.get());
  }

  public static <V extends PayPasswordContract.View>
      PayPasswordPresenter_Factory<V> create(Provider<DataManager> dataManagerProvider) {
    return new PayPasswordPresenter_Factory<>(dataManagerProvider);
  }

  /**
   * Direct constructor path taking a DataManager instead of a Provider.
   */
  public static <V extends PayPasswordContract.View> PayPasswordPresenter<V>
      newPayPasswordPresenter(DataManager dataManager) {
    return new PayPasswordPresenter<>(dataManager);
  }
}
