/*
 * Creates FocusFansPresenter instances for Dagger from a DataManager provider. get() makes a new
 * presenter on each call and asks the provider for a fresh DataManager every time. create() wraps
 * a provider in a factory, and newFocusFansPresenter() builds a presenter straight from a
 * DataManager already in hand.
 */
package com.dortanor.zd_user.presenter;

import com.dortanor.zd_user.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FocusFansPresenter_Factory implements Factory<FocusFansPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public FocusFansPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FocusFansPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static FocusFansPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new FocusFansPresenter(dataManagerProvider.get());
  }

  public static FocusFansPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new FocusFansPresenter_Factory(dataManagerProvider);
  }

  public static FocusFansPresenter newFocusFansPresenter(DataManager dataManager) {
    return new FocusFansPresenter(dataManager);
  }
}
