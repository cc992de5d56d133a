/*
 * Dagger factory for ScorePresenter. Each get() asks the held DataManager provider again and
 * returns a new presenter. create wraps a provider in a new factory, and newScorePresenter builds
 * a presenter straight from a DataManager.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScorePresenter_Factory implements Factory<ScorePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ScorePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ScorePresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static ScorePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new ScorePresenter(dataManagerProvider.get());
  }

  public static ScorePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ScorePresenter_Factory(dataManagerProvider);
  }

  public static ScorePresenter newScorePresenter(DataManager dataManager) {
    return new ScorePresenter(dataManager);
  }
}
