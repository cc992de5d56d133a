/*
 * Supplies CommunityPresenter instances for dependency injection, pulling a DataManager from the
 * held Provider whenever a presenter is built.
 */
package com.dortanor.zd_estate.presenter;

import com.dortanor.zd_estate.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityPresenter_Factory implements Factory<CommunityPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CommunityPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CommunityPresenter get() {
    // Each call builds a fresh presenter; the provider alone decides whether the DataManager
    // inside is shared.
    return provideInstance(dataManagerProvider);
  }

  public static CommunityPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new CommunityPresenter(dataManagerProvider.get());
  }

  public static CommunityPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CommunityPresenter_Factory(dataManagerProvider);
  }

  /**
   * Builds a presenter from a DataManager the caller already holds, with no Provider involved.
   */
  public static CommunityPresenter newCommunityPresenter(DataManager dataManager) {
    return new CommunityPresenter(dataManager);
  }
}
