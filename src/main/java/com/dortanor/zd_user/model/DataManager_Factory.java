/*
 * A Dagger factory that builds a DataManager from a Provider of HttpHelper. get and
 * provideInstance construct a new DataManager on every call, while newDataManager takes an
 * HttpHelper directly.
 */
package com.dortanor.zd_user.model;

import com.dortanor.zd_user.model.http.HttpHelper;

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

    /**
     * Calls mHttpProvider.get() each time. Whether DataManagers share one HttpHelper therefore
     * depends on that provider's scope.
     */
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
