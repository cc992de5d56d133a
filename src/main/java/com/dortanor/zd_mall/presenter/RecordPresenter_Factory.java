/*
 * Dagger Factory for RecordPresenter: it holds a Provider of DataManager and builds a new
 * presenter each time get() is called. Static helpers make the factory, or make a presenter from a
 * given DataManager.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordPresenter_Factory implements Factory<RecordPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RecordPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RecordPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static RecordPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    // The provider is read here on every call, not when the factory is built, so create only
    // stores it.
    return new RecordPresenter(dataManagerProvider.get());
  }

  public static RecordPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new RecordPresenter_Factory(dataManagerProvider);
  }

  public static RecordPresenter newRecordPresenter(DataManager dataManager) {
    return new RecordPresenter(dataManager);
  }
}
