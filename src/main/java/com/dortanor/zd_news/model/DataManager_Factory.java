/*
 * Builds DataManager for Dagger. get and provideInstance each read one HttpHelper from the stored
 * provider and create a new DataManager per call. newDataManager builds one from an HttpHelper the
 * caller already holds.
 */
package com.dortanor.zd_news.model;

import com.dortanor.zd_news.model.http.HttpHelper;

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
    return new DataManager(mHttpProvider.get());
  }

  /**
   * Only wraps the provider; nothing is built until get is called.
   */
  public static DataManager_Factory create(Provider<HttpHelper> mHttpProvider) {
    return new DataManager_Factory(mHttpProvider);
  }

  public static DataManager newDataManager(HttpHelper mHttp) {
    return new DataManager(mHttp);
  }
}
