/*
 * Dagger Factory that yields UserMainPresenter objects from a Provider of DataManager.
 */
package com.dortanor.zd_user.presenter;

import com.dortanor.zd_user.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserMainPresenter_Factory implements Factory<UserMainPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public UserMainPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public UserMainPresenter get() {
    // Goes through provideInstance, so each call fetches a DataManager from the provider and
    // creates a separate presenter.
    return provideInstance(dataManagerProvider);
  }

  public static UserMainPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new UserMainPresenter(dataManagerProvider.get());
  }

  public static UserMainPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new UserMainPresenter_Factory(dataManagerProvider);
  }

  /**
   * Builds a presenter from a DataManager supplied directly, with no Provider involved.
   */
  public static UserMainPresenter newUserMainPresenter(DataManager dataManager) {
    return new UserMainPresenter(dataManager);
  }
}
