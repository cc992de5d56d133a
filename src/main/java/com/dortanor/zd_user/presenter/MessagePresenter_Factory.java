/*
 * Creates MessagePresenter instances for Dagger from a DataManager provider. get() builds a new
 * presenter on every call and asks the provider for a DataManager each time. create() wraps a
 * provider in a factory, and newMessagePresenter() builds a presenter straight from a DataManager
 * already in hand.
 */
package com.dortanor.zd_user.presenter;

import com.dortanor.zd_user.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MessagePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MessagePresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static MessagePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new MessagePresenter(dataManagerProvider.get());
  }

  public static MessagePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MessagePresenter_Factory(dataManagerProvider);
  }

  public static MessagePresenter newMessagePresenter(DataManager dataManager) {
    return new MessagePresenter(dataManager);
  }
}
