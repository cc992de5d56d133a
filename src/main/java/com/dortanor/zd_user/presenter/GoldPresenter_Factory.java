/*
 * Creates GoldPresenter instances for Dagger from a DataManager provider. get() builds a new
 * presenter on every call and asks the provider for a DataManager each time. create() wraps a
 * provider in a factory, and newGoldPresenter() builds one directly from a DataManager.
 */
package com.dortanor.zd_user.presenter;

import com.dortanor.zd_user.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoldPresenter_Factory implements Factory<GoldPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public GoldPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public GoldPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static GoldPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new GoldPresenter(dataManagerProvider.get());
  }

  public static GoldPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new GoldPresenter_Factory(dataManagerProvider);
  }

  public static GoldPresenter newGoldPresenter(DataManager dataManager) {
    return new GoldPresenter(dataManager);
  }
}
