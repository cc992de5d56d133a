/*
 * Builds PacketCouponPresenter instances for dependency injection, taking DataManager from a
 * Provider. get() calls provideInstance, which asks the provider for DataManager and constructs a
 * new presenter on every call, so no instance is cached here. create wraps a provider in a
 * factory, and newPacketCouponPresenter builds a presenter from a DataManager already in hand.
 */
package com.dortanor.zd_hongbao.presenter;

import com.dortanor.zd_hongbao.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PacketCouponPresenter_Factory implements Factory<PacketCouponPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PacketCouponPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PacketCouponPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static PacketCouponPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new PacketCouponPresenter(dataManagerProvider.get());
  }

  public static PacketCouponPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PacketCouponPresenter_Factory(dataManagerProvider);
  }

  public static PacketCouponPresenter newPacketCouponPresenter(DataManager mDataManager) {
    return new PacketCouponPresenter(mDataManager);
  }
}
