/*
 * A Dagger factory for HttpHelper. It holds Providers for ApiService and PacketsHelper, and on
 * every get it pulls one of each and calls the package-private constructor, which it can reach
 * because it shares the package. create wraps the providers, while newHttpHelper builds directly
 * from ready instances.
 */
package com.dortanor.zd_user.model.http;

import com.dortanor.zd_user.model.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpHelper_Factory implements Factory<HttpHelper> {
    /**
     * Asked once per get, so service reuse follows this provider's scope.
     */
    private final Provider<ApiService> apiServiceProvider;
    /**
     * Asked once per get, next to apiServiceProvider.
     */
    private final Provider<PacketsHelper> packetsHelperProvider;

    public HttpHelper_Factory(Provider<ApiService> apiServiceProvider, Provider<PacketsHelper> packetsHelperProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.packetsHelperProvider = packetsHelperProvider;
    }

    @Override
    public HttpHelper get() {
        return provideInstance(apiServiceProvider, packetsHelperProvider);
    }

    /**
     * Arguments are passed in constructor order: ApiService first, then PacketsHelper.
     */
    public static HttpHelper provideInstance(Provider<ApiService> apiServiceProvider, Provider<PacketsHelper> packetsHelperProvider) {
        return new HttpHelper(apiServiceProvider.get(), packetsHelperProvider.get());
    }

    public static HttpHelper_Factory create(Provider<ApiService> apiServiceProvider, Provider<PacketsHelper> packetsHelperProvider) {
        return new HttpHelper_Factory(apiServiceProvider, packetsHelperProvider);
    }

    public static HttpHelper newHttpHelper(ApiService apiService, PacketsHelper packetsHelper) {
        return new HttpHelper(apiService, packetsHelper);
    }
}
