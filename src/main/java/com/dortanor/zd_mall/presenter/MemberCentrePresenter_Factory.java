/*
 * Produces MemberCentrePresenter instances for Dagger. get() forwards to provideInstance, which
 * obtains a DataManager from the provider each time and constructs a new presenter from it, so two
 * get() calls give two separate objects.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemberCentrePresenter_Factory implements Factory<MemberCentrePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MemberCentrePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MemberCentrePresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static MemberCentrePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new MemberCentrePresenter(dataManagerProvider.get());
  }

  public static MemberCentrePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MemberCentrePresenter_Factory(dataManagerProvider);
  }

  /**
   * Constructs a presenter from an existing DataManager, with no provider involved.
   */
  public static MemberCentrePresenter newMemberCentrePresenter(DataManager dataManager) {
    return new MemberCentrePresenter(dataManager);
  }
}
