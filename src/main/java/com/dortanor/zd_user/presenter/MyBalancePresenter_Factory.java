/*
 * Creates MyBalancePresenter instances for Dagger from a DataManager provider. get() builds a new
 * presenter on every call and asks the provider for a DataManager each time. create() wraps a
 * provider in a factory, and newMyBalancePresenter() builds a presenter directly from a
 * DataManager already in hand.
 */
package com.dortanor.zd_user.presenter;

import com.dortanor.zd_user.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyBalancePresenter_Factory implements Factory<MyBalancePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MyBalancePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MyBalancePresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static MyBalancePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new MyBalancePresenter(dataManagerProvider.get());
  }

  public static MyBalancePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MyBalancePresenter_Factory(dataManagerProvider);
  }

  public static MyBalancePresenter newMyBalancePresenter(DataManager dataManager) {
    return new MyBalancePresenter(dataManager);
  }
}
