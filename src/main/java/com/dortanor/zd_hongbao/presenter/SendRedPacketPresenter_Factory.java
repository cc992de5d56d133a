/*
 * Builds SendRedPacketPresenter instances for dependency injection, with DataManager supplied by a
 * Provider. get() delegates to provideInstance, which calls the provider and constructs a new
 * presenter each time, so callers never share an instance through this factory. create wraps a
 * provider, and newSendRedPacketPresenter takes a DataManager directly.
 */
package com.dortanor.zd_hongbao.presenter;

import com.dortanor.zd_hongbao.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendRedPacketPresenter_Factory implements Factory<SendRedPacketPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SendRedPacketPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SendRedPacketPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static SendRedPacketPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new SendRedPacketPresenter(dataManagerProvider.get());
  }

  public static SendRedPacketPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SendRedPacketPresenter_Factory(dataManagerProvider);
  }

  public static SendRedPacketPresenter newSendRedPacketPresenter(DataManager mDataManager) {
    return new SendRedPacketPresenter(mDataManager);
  }
}
