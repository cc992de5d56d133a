/*
 * Dagger factory for DataManager built from an HttpHelper provider and a PreferencesHelper
 * provider. get delegates to provideInstance, which pulls one value from each provider per call.
 * create wraps the two providers in a factory, and newDataManager builds a DataManager directly
 * from instances that are already resolved.
 */
package com.dortanor.zd_mall.module;

import com.dortanor.zd_mall.module.http.HttpHelper;
import com.dortanor.zd_mall.module.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<HttpHelper> mHttpProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public DataManager_Factory(
      Provider<HttpHelper> mHttpProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    this.mHttpProvider = mHttpProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public DataManager get() {
    return provideInstance(mHttpProvider, preferencesHelperProvider);
  }

  public static DataManager provideInstance(
      Provider<HttpHelper> mHttpProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    // Nothing is cached here, so every call constructs a new DataManager, and both providers are
    // queried each time.
    return new DataManager(mHttpProvider.get(), preferencesHelperProvider.get());
  }

  public static DataManager_Factory create(
      Provider<HttpHelper> mHttpProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    return new DataManager_Factory(mHttpProvider, preferencesHelperProvider);
  }

  public static DataManager newDataManager(HttpHelper helper, PreferencesHelper preferencesHelper) {
    return new DataManager(helper, preferencesHelper);
  }
}
