/*
 * Builds RedPacketMainPresenter instances for dependency injection from a Provider of DataManager.
 * get() goes through provideInstance, which pulls DataManager from the provider and returns a new
 * presenter on every call. create returns a factory wrapping the given provider, and
 * newRedPacketMainPresenter constructs one directly from a DataManager instance.
 */
package com.dortanor.zd_hongbao.presenter;

import com.dortanor.zd_hongbao.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedPacketMainPresenter_Factory implements Factory<RedPacketMainPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RedPacketMainPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RedPacketMainPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static RedPacketMainPresenter provideInstance(
      Provider<DataManager> dataManagerProvider) {
    return new RedPacketMainPresenter(dataManagerProvider.get());
  }

  public static RedPacketMainPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new RedPacketMainPresenter_Factory(dataManagerProvider);
  }

  public static RedPacketMainPresenter newRedPacketMainPresenter(DataManager mDataManager) {
    return new RedPacketMainPresenter(mDataManager);
  }
}
