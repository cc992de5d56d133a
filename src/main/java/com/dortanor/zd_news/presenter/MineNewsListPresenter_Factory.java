/*
 * Dagger factory for MineNewsListPresenter. get() delegates to provideInstance, which takes a
 * DataManager from the provider on each call and builds a new presenter, so every get() returns a
 * separate instance. create wraps a provider in a factory, and newMineNewsListPresenter builds a
 * presenter directly from a DataManager.
 */
package com.dortanor.zd_news.presenter;

import com.dortanor.zd_news.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineNewsListPresenter_Factory
    implements Factory<MineNewsListPresenter> {
  /**
   * The provider is not cached here. It is asked again on each get().
   */
  private final Provider<DataManager> dataManagerProvider;

  public MineNewsListPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MineNewsListPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static MineNewsListPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new MineNewsListPresenter(dataManagerProvider.get());
  }

  public static MineNewsListPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MineNewsListPresenter_Factory(dataManagerProvider);
  }

  public static MineNewsListPresenter newMineNewsListPresenter(DataManager dataManager) {
    return new MineNewsListPresenter(dataManager);
  }
}
