/*
 * Dagger factory for ShoppingCartPresenter. Every get() pulls a DataManager from the held provider
 * and constructs a new presenter with it. create builds the factory from a provider, and
 * newShoppingCartPresenter bypasses the provider for a DataManager the caller already has.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingCartPresenter_Factory implements Factory<ShoppingCartPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ShoppingCartPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ShoppingCartPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static ShoppingCartPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new ShoppingCartPresenter(dataManagerProvider.get());
  }

  public static ShoppingCartPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ShoppingCartPresenter_Factory(dataManagerProvider);
  }

  public static ShoppingCartPresenter newShoppingCartPresenter(DataManager dataManager) {
    return new ShoppingCartPresenter(dataManager);
  }
}
