/*
 * Builds DataManager for Dagger: get() asks the HttpHelper provider for an instance on each call
 * and wraps it in a new DataManager, so whether the helper is shared depends on the provider
 * passed to create.
 */
package com.dortanor.zd_estate.model;

import com.dortanor.zd_estate.model.http.HttpHelper;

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

    public static DataManager_Factory create(Provider<HttpHelper> mHttpProvider) {
        return new DataManager_Factory(mHttpProvider);
    }

    public static DataManager newDataManager(HttpHelper mHttp) {
        return new DataManager(mHttp);
    }
}
