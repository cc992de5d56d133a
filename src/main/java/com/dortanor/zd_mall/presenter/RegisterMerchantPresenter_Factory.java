/*
 * Dagger Factory for RegisterMerchantPresenter: it stores a Provider of DataManager and returns a
 * newly built presenter from each get(). Static helpers create the factory, or construct a
 * presenter from a DataManager passed in directly.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterMerchantPresenter_Factory implements Factory<RegisterMerchantPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RegisterMerchantPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RegisterMerchantPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static RegisterMerchantPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    // The provider is called here each time rather than when the factory is constructed, so create
    // only keeps the reference.
    return new RegisterMerchantPresenter(dataManagerProvider.get());
  }

  public static RegisterMerchantPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new RegisterMerchantPresenter_Factory(dataManagerProvider);
  }

  public static RegisterMerchantPresenter newRegisterMerchantPresenter(DataManager dataManager) {
    return new RegisterMerchantPresenter(dataManager);
  }
}
