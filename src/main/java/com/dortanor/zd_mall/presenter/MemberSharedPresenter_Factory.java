/*
 * Creates MemberSharedPresenter objects for Dagger. get() goes through provideInstance, which
 * requests a DataManager from the held provider on each call and returns a new presenter built
 * around it.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemberSharedPresenter_Factory implements Factory<MemberSharedPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MemberSharedPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MemberSharedPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static MemberSharedPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new MemberSharedPresenter(dataManagerProvider.get());
  }

  public static MemberSharedPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MemberSharedPresenter_Factory(dataManagerProvider);
  }

  /**
   * Constructs a presenter directly from a DataManager the caller supplies, without a provider.
   */
  public static MemberSharedPresenter newMemberSharedPresenter(DataManager dataManager) {
    return new MemberSharedPresenter(dataManager);
  }
}
