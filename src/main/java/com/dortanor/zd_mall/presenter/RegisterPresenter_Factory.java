/*
 * Dagger Factory for RegisterPresenter: it holds a Provider of DataManager and builds a new
 * presenter on each get(). Static helpers make the factory, or build a presenter straight from a
 * DataManager.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RegisterPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RegisterPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static RegisterPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    // The provider is queried only at this point, on every call, so the constructor and create
    // simply store it.
    return new RegisterPresenter(dataManagerProvider.get());
  }

  public static RegisterPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new RegisterPresenter_Factory(dataManagerProvider);
  }

  public static RegisterPresenter newRegisterPresenter(DataManager dataManager) {
    return new RegisterPresenter(dataManager);
  }
}
