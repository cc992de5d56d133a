/*
 * Dagger factory that builds a DataManager from an HttpHelper provider.
 */
package com.dortanor.zd_hongbao.model;

import com.dortanor.zd_hongbao.model.http.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
    private final Provider<HttpHelper> mHttpProvider;

    public DataManager_Factory(Provider<HttpHelper> mHttpProvider) {
        this.mHttpProvider = mHttpProvider;
    }

    /**
     * Creates a new DataManager on every call; any scoping or caching is left to the component
     * that uses this factory.
     */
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

    /**
     * Builds directly when an HttpHelper is already at hand, without going through the provider.
     */
    public static DataManager newDataManager(HttpHelper mHttp) {
        return new DataManager(mHttp);
    }
}
