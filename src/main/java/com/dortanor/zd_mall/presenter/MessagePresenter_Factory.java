/*
 * Supplies MessagePresenter objects to Dagger. get() calls provideInstance, which fetches a
 * DataManager from the stored provider each time and constructs a new presenter with it.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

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

  /**
   * Creates a presenter straight from a given DataManager instead of a provider.
   */
  public static MessagePresenter newMessagePresenter(DataManager dataManager) {
    return new MessagePresenter(dataManager);
  }
}
