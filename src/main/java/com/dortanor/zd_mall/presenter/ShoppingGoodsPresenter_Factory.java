/*
 * Dagger factory for ShoppingGoodsPresenter. get() delegates to provideInstance, which reads the
 * held DataManager provider anew and returns a new presenter each time. create wraps a provider,
 * and newShoppingGoodsPresenter takes a DataManager directly with no provider involved.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingGoodsPresenter_Factory implements Factory<ShoppingGoodsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ShoppingGoodsPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ShoppingGoodsPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static ShoppingGoodsPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new ShoppingGoodsPresenter(dataManagerProvider.get());
  }

  public static ShoppingGoodsPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ShoppingGoodsPresenter_Factory(dataManagerProvider);
  }

  public static ShoppingGoodsPresenter newShoppingGoodsPresenter(DataManager dataManager) {
    return new ShoppingGoodsPresenter(dataManager);
  }
}
