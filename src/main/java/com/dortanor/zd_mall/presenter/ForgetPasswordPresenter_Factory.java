/*
 * Builds ForgetPasswordPresenter instances for Dagger injection. get() delegates to
 * provideInstance, which takes a DataManager from the provider and creates a new presenter on
 * every call. create wraps a provider, and newForgetPasswordPresenter builds a presenter from a
 * DataManager passed in directly.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgetPasswordPresenter_Factory implements Factory<ForgetPasswordPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ForgetPasswordPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ForgetPasswordPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static ForgetPasswordPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new ForgetPasswordPresenter(dataManagerProvider.get());
  }

  public static ForgetPasswordPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new ForgetPasswordPresenter_Factory(dataManagerProvider);
  }

  public static ForgetPasswordPresenter newForgetPasswordPresenter(DataManager dataManager) {
    return new ForgetPasswordPresenter(dataManager);
  }
}
