/*
 * Dagger factory that builds a RequestRefundPresenter. get() goes through provideInstance, which
 * asks the held provider for a DataManager on every call, so each call makes a new presenter.
 * newRequestRefundPresenter skips the provider and uses the DataManager it is given.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestRefundPresenter_Factory implements Factory<RequestRefundPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RequestRefundPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RequestRefundPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static RequestRefundPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new RequestRefundPresenter(dataManagerProvider.get());
  }

  public static RequestRefundPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new RequestRefundPresenter_Factory(dataManagerProvider);
  }

  public static RequestRefundPresenter newRequestRefundPresenter(DataManager dataManager) {
    return new RequestRefundPresenter(dataManager);
  }
}
