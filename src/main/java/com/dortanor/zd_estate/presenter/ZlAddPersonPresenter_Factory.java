/*
 * Provides ZlAddPersonPresenter instances for dependency injection, taking a DataManager from the
 * stored Provider whenever a presenter is constructed.
 */
package com.dortanor.zd_estate.presenter;

import com.dortanor.zd_estate.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZlAddPersonPresenter_Factory implements Factory<ZlAddPersonPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ZlAddPersonPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ZlAddPersonPresenter get() {
    // Each call yields a separate presenter; sharing of the DataManager across them rests entirely
    // on the provider.
    return provideInstance(dataManagerProvider);
  }

  public static ZlAddPersonPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new ZlAddPersonPresenter(dataManagerProvider.get());
  }

  public static ZlAddPersonPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ZlAddPersonPresenter_Factory(dataManagerProvider);
  }

  /**
   * Constructs the presenter from a DataManager passed in directly, bypassing the Provider.
   */
  public static ZlAddPersonPresenter newZlAddPersonPresenter(DataManager dataManager) {
    return new ZlAddPersonPresenter(dataManager);
  }
}
