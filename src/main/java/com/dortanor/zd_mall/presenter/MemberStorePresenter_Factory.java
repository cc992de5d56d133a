/*
 * Provides MemberStorePresenter instances to Dagger. get() delegates to provideInstance, which
 * draws a DataManager from the provider on every call and builds a new presenter, with no caching.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemberStorePresenter_Factory implements Factory<MemberStorePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MemberStorePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MemberStorePresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static MemberStorePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new MemberStorePresenter(dataManagerProvider.get());
  }

  public static MemberStorePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MemberStorePresenter_Factory(dataManagerProvider);
  }

  /**
   * Builds a presenter from a DataManager already in hand, bypassing the provider.
   */
  public static MemberStorePresenter newMemberStorePresenter(DataManager dataManager) {
    return new MemberStorePresenter(dataManager);
  }
}
