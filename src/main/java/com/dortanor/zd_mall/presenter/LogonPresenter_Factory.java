/*
 * Supplies LogonPresenter instances to Dagger. get() routes through provideInstance, which pulls a
 * DataManager from the held provider each time and constructs a new presenter, so no instance is
 * reused.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogonPresenter_Factory implements Factory<LogonPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public LogonPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LogonPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static LogonPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new LogonPresenter(dataManagerProvider.get());
  }

  public static LogonPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new LogonPresenter_Factory(dataManagerProvider);
  }

  /**
   * Direct construction path that takes a DataManager already in hand instead of a provider.
   */
  public static LogonPresenter newLogonPresenter(DataManager dataManager) {
    return new LogonPresenter(dataManager);
  }
}
