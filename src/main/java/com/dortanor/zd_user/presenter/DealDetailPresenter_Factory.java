/*
 * Creates DealDetailPresenter instances for Dagger from a DataManager provider. get() builds a new
 * presenter on every call and asks the provider for a DataManager each time. create() wraps a
 * provider in a factory, and newDealDetailPresenter() builds a presenter straight from a
 * DataManager already in hand.
 */
package com.dortanor.zd_user.presenter;

import com.dortanor.zd_user.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DealDetailPresenter_Factory implements Factory<DealDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public DealDetailPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DealDetailPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static DealDetailPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new DealDetailPresenter(dataManagerProvider.get());
  }

  public static DealDetailPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new DealDetailPresenter_Factory(dataManagerProvider);
  }

  public static DealDetailPresenter newDealDetailPresenter(DataManager dataManager) {
    return new DealDetailPresenter(dataManager);
  }
}
