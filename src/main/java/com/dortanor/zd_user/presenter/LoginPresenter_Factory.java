/*
 * Creates LoginPresenter instances for Dagger from a DataManager provider. get() builds a new
 * presenter on every call and asks the provider for a DataManager each time. create() wraps a
 * provider in a factory, and newLoginPresenter() builds one directly from a DataManager.
 */
package com.dortanor.zd_user.presenter;

import com.dortanor.zd_user.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public LoginPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static LoginPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new LoginPresenter(dataManagerProvider.get());
  }

  public static LoginPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new LoginPresenter_Factory(dataManagerProvider);
  }

  public static LoginPresenter newLoginPresenter(DataManager dataManager) {
    return new LoginPresenter(dataManager);
  }
}
