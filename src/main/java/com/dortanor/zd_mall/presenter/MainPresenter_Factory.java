/*
 * Gives Dagger MainPresenter objects. get() calls provideInstance, which reads a DataManager from
 * the stored provider on every call and wraps it in a new presenter.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MainPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MainPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static MainPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new MainPresenter(dataManagerProvider.get());
  }

  public static MainPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MainPresenter_Factory(dataManagerProvider);
  }

  /**
   * Builds a presenter from a DataManager the caller already has, bypassing the provider.
   */
  public static MainPresenter newMainPresenter(DataManager dataManager) {
    return new MainPresenter(dataManager);
  }
}
