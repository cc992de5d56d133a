/*
 * Implements Dagger's Factory for SplashPresenter by pulling a DataManager from a Provider each
 * time an instance is asked for. Every path builds a new presenter; none caches one.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SplashPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SplashPresenter get() {
    // Each get call asks the provider again, so the presenter holds whatever DataManager the
    // provider's own scope gives back.
    return provideInstance(dataManagerProvider);
  }

  public static SplashPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new SplashPresenter(dataManagerProvider.get());
  }

  /**
   * Static entry points let injection code build the factory, or build a presenter directly from a
   * DataManager it already has.
   */
  public static SplashPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SplashPresenter_Factory(dataManagerProvider);
  }

  public static SplashPresenter newSplashPresenter(DataManager dataManager) {
    return new SplashPresenter(dataManager);
  }
}
