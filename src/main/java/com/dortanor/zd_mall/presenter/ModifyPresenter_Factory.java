/*
 * Dagger Factory for ModifyPresenter: each get() pulls a DataManager from the provider and builds
 * a new presenter, so this factory keeps no instance.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyPresenter_Factory implements Factory<ModifyPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ModifyPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ModifyPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static ModifyPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new ModifyPresenter(dataManagerProvider.get());
  }

  public static ModifyPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ModifyPresenter_Factory(dataManagerProvider);
  }

  /**
   * Builds a presenter directly from a DataManager, bypassing the Provider.
   */
  public static ModifyPresenter newModifyPresenter(DataManager DataManager) {
    return new ModifyPresenter(DataManager);
  }
}
