/*
 * Implements Dagger's Factory for the generic VerificationCodePresenter, building each instance
 * from a DataManager Provider. The view type parameter V is carried on the factory and on every
 * static helper, so the presenter it returns is typed to the same view.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.contract.VerificationCodeConstract;
import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerificationCodePresenter_Factory<V extends VerificationCodeConstract.View> implements Factory<VerificationCodePresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  public VerificationCodePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public VerificationCodePresenter<V> get() {
    // Each get call builds a new presenter and asks the provider again for its DataManager.
    return provideInstance(dataManagerProvider);
  }

  public static <V extends VerificationCodeConstract.View> VerificationCodePresenter<V> provideInstance(Provider<DataManager> dataManagerProvider) {
    return new VerificationCodePresenter<V>(dataManagerProvider.get());
  }

  /**
   * Static helpers declare their own V, so the view type is inferred at each call site rather than
   * taken from a factory instance.
   */
  public static <V extends VerificationCodeConstract.View> VerificationCodePresenter_Factory<V> create(Provider<DataManager> dataManagerProvider) {
    return new VerificationCodePresenter_Factory<V>(dataManagerProvider);
  }

  public static <V extends VerificationCodeConstract.View> VerificationCodePresenter<V> newVerificationCodePresenter(DataManager dataManager) {
    return new VerificationCodePresenter<V>(dataManager);
  }
}
