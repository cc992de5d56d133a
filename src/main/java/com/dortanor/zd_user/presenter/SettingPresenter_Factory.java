/*
 * Dagger Factory that produces SettingPresenter instances from a Provider of DataManager.
 */
package com.dortanor.zd_user.presenter;

import com.dortanor.zd_user.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SettingPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SettingPresenter get() {
    // Delegates to provideInstance, so every get() pulls a fresh DataManager from the provider and
    // returns a new presenter.
    return provideInstance(dataManagerProvider);
  }

  public static SettingPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new SettingPresenter(dataManagerProvider.get());
  }

  public static SettingPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SettingPresenter_Factory(dataManagerProvider);
  }

  /**
   * Creates a presenter from a DataManager the caller already holds, bypassing the provider.
   */
  public static SettingPresenter newSettingPresenter(DataManager dataManager) {
    return new SettingPresenter(dataManager);
  }
}
