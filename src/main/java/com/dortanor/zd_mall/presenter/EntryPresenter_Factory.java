/*
 * Builds EntryPresenter instances for Dagger injection. get() and provideInstance create a new
 * presenter from the DataManager the provider returns on each call. create wraps a provider, and
 * newEntryPresenter builds a presenter from a DataManager passed in directly.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EntryPresenter_Factory implements Factory<EntryPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public EntryPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public EntryPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static EntryPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new EntryPresenter(dataManagerProvider.get());
  }

  public static EntryPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new EntryPresenter_Factory(dataManagerProvider);
  }

  public static EntryPresenter newEntryPresenter(DataManager dataManager) {
    return new EntryPresenter(dataManager);
  }
}
