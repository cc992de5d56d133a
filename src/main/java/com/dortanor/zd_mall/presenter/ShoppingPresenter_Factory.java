package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ShoppingPresenter. It holds only the DataManager provider. Every get() builds a
 * new presenter, so callers never share one.
 */
public final class ShoppingPresenter_Factory implements Factory<ShoppingPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ShoppingPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ShoppingPresenter get() {
    // Every get() returns a new presenter and looks the provider up again.
    return provideInstance(dataManagerProvider);
  }

  /**
   * Reads the provider on each call, so which DataManager is used depends on that provider's
   * scope.
   */
  public static ShoppingPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new ShoppingPresenter(dataManagerProvider.get());
  }

  public static ShoppingPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ShoppingPresenter_Factory(dataManagerProvider);
  }

  /**
   * Builds from an existing DataManager without the provider.
   */
  public static ShoppingPresenter newShoppingPresenter(DataManager dataManager) {
    return new ShoppingPresenter(dataManager);
  }
}
