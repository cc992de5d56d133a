/*
 * Builds EditReceiveAddressPresenter instances for Dagger injection. get() calls provideInstance,
 * which asks the provider for a DataManager and creates a new presenter on every call, so nothing
 * is cached here. create wraps a provider, and newEditReceiveAddressPresenter builds a presenter
 * directly from a DataManager already in hand.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditReceiveAddressPresenter_Factory implements Factory<EditReceiveAddressPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public EditReceiveAddressPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public EditReceiveAddressPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static EditReceiveAddressPresenter provideInstance(
      Provider<DataManager> dataManagerProvider) {
    return new EditReceiveAddressPresenter(dataManagerProvider.get());
  }

  public static EditReceiveAddressPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new EditReceiveAddressPresenter_Factory(dataManagerProvider);
  }

  public static EditReceiveAddressPresenter newEditReceiveAddressPresenter(
      DataManager dataManager) {
    return new EditReceiveAddressPresenter(dataManager);
  }
}
