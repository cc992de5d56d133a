/*
 * Hands Dagger MinePresenter instances. get() uses provideInstance, which reads a DataManager from
 * the provider on every call and wraps it in a new presenter.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MinePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MinePresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static MinePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new MinePresenter(dataManagerProvider.get());
  }

  public static MinePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MinePresenter_Factory(dataManagerProvider);
  }

  /**
   * Builds a presenter from an existing DataManager, without using the provider.
   */
  public static MinePresenter newMinePresenter(DataManager dataManager) {
    return new MinePresenter(dataManager);
  }
}
