/*
 * Builds InputPayPwdPresenter instances for Dagger. get() defers to provideInstance, which asks
 * the held DataManager provider for a value on every call, so each get() yields a new presenter
 * and nothing is cached here.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InputPayPwdPresenter_Factory implements Factory<InputPayPwdPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public InputPayPwdPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public InputPayPwdPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static InputPayPwdPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new InputPayPwdPresenter(dataManagerProvider.get());
  }

  public static InputPayPwdPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new InputPayPwdPresenter_Factory(dataManagerProvider);
  }

  /**
   * Skips the provider entirely, for callers that already hold a DataManager.
   */
  public static InputPayPwdPresenter newInputPayPwdPresenter(DataManager dataManager) {
    return new InputPayPwdPresenter(dataManager);
  }
}
