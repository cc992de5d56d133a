/*
 * Creates FocusSearchPresenter instances for Dagger from a DataManager provider. get() builds a
 * new presenter on every call and asks the provider for a DataManager each time. create() wraps a
 * provider in a factory, and newFocusSearchPresenter() builds a presenter directly from a
 * DataManager already in hand.
 */
package com.dortanor.zd_user.presenter;

import com.dortanor.zd_user.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FocusSearchPresenter_Factory implements Factory<FocusSearchPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public FocusSearchPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FocusSearchPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static FocusSearchPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new FocusSearchPresenter(dataManagerProvider.get());
  }

  public static FocusSearchPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new FocusSearchPresenter_Factory(dataManagerProvider);
  }

  public static FocusSearchPresenter newFocusSearchPresenter(DataManager dataManager) {
    return new FocusSearchPresenter(dataManager);
  }
}
