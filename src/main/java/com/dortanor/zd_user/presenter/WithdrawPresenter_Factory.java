/*
 * Dagger Factory that creates WithdrawPresenter from a Provider of DataManager.
 */
package com.dortanor.zd_user.presenter;

import com.dortanor.zd_user.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawPresenter_Factory implements Factory<WithdrawPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public WithdrawPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public WithdrawPresenter get() {
    // Routes through provideInstance, so each call obtains a DataManager from the provider and
    // returns a new presenter.
    return provideInstance(dataManagerProvider);
  }

  public static WithdrawPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new WithdrawPresenter(dataManagerProvider.get());
  }

  public static WithdrawPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new WithdrawPresenter_Factory(dataManagerProvider);
  }

  /**
   * Makes a presenter from a DataManager the caller already has, skipping the Provider.
   */
  public static WithdrawPresenter newWithdrawPresenter(DataManager dataManager) {
    return new WithdrawPresenter(dataManager);
  }
}
