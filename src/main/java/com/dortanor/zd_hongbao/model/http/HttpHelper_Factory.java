/*
 * Dagger factory that assembles an HttpHelper from an ApiService provider and a PacketsHelper
 * provider. It sits in the same package so it can reach HttpHelper's package-private constructor.
 */
package com.dortanor.zd_hongbao.model.http;

import com.dortanor.zd_hongbao.model.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpHelper_Factory implements Factory<HttpHelper> {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<PacketsHelper> packetsHelperProvider;

    public HttpHelper_Factory(Provider<ApiService> apiServiceProvider, Provider<PacketsHelper> packetsHelperProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.packetsHelperProvider = packetsHelperProvider;
    }

    /**
     * Asks both providers on each call and builds a fresh HttpHelper. Whether ApiService is shared
     * therefore depends on how its provider is bound.
     */
    @Override
    public HttpHelper get() {
        return provideInstance(apiServiceProvider, packetsHelperProvider);
    }

    public static HttpHelper provideInstance(Provider<ApiService> apiServiceProvider, Provider<PacketsHelper> packetsHelperProvider) {
        return new HttpHelper(apiServiceProvider.get(), packetsHelperProvider.get());
    }

    public static HttpHelper_Factory create(Provider<ApiService> apiServiceProvider, Provider<PacketsHelper> packetsHelperProvider) {
        return new HttpHelper_Factory(apiServiceProvider, packetsHelperProvider);
    }

    /**
     * Builds directly from existing instances without going through providers.
     */
    public static HttpHelper newHttpHelper(ApiService apis, PacketsHelper mPackets) {
        return new HttpHelper(apis, mPackets);
    }
}
