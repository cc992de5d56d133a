/*
 * Builds DataManager instances for Dagger by taking an HttpHelper from the held Provider;
 * newDataManager does the same from a helper the caller already has.
 */
package com.dortanor.zd_video.model;

import com.dortanor.zd_video.model.http.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<HttpHelper> mHttpProvider;

  public DataManager_Factory(Provider<HttpHelper> mHttpProvider) {
    this.mHttpProvider = mHttpProvider;
  }

  @Override
  public DataManager get() {
    return provideInstance(mHttpProvider);
  }

  public static DataManager provideInstance(Provider<HttpHelper> mHttpProvider) {
    // The Provider is asked on every call, so whether DataManagers share one HttpHelper depends on
    // how that Provider is scoped.
    return new DataManager(mHttpProvider.get());
  }

  public static DataManager_Factory create(Provider<HttpHelper> mHttpProvider) {
    return new DataManager_Factory(mHttpProvider);
  }

  /** Proxies {@link DataManager#DataManager(HttpHelper)}. */
  public static DataManager newDataManager(HttpHelper mHttp) {
    return new DataManager(mHttp);
  }
}
