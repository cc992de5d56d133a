/*
 * Implements Dagger's Factory for WalletPresenter, creating a new presenter from the DataManager
 * Provider on every request.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletPresenter_Factory implements Factory<WalletPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public WalletPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public WalletPresenter get() {
    // The provider is queried on each call, so the DataManager's lifetime follows the provider's
    // scope.
    return provideInstance(dataManagerProvider);
  }

  public static WalletPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new WalletPresenter(dataManagerProvider.get());
  }

  /**
   * Static entry points build the factory or a presenter directly.
   */
  public static WalletPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new WalletPresenter_Factory(dataManagerProvider);
  }

  public static WalletPresenter newWalletPresenter(DataManager dataManager) {
    return new WalletPresenter(dataManager);
  }
}
