/*
 * Builds HttpHelper for Dagger from two stored providers, one for ApiService and one for
 * PacketsHelper. On each get() it pulls one instance from each provider and passes them to the
 * constructor. create builds a factory from the two providers, while newHttpHelper skips providers
 * and takes ready-made instances.
 */
package com.dortanor.zd_estate.model.http;

import com.dortanor.zd_estate.model.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpHelper_Factory implements Factory<HttpHelper> {

    private final Provider<ApiService> apiServiceProvider;
    private final Provider<PacketsHelper> packetsHelperProvider;

    public HttpHelper_Factory(Provider<ApiService> apiServiceProvider,
                              Provider<PacketsHelper> packetsHelperProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.packetsHelperProvider = packetsHelperProvider;
    }

    @Override
    public HttpHelper get() {
        return provideInstance(apiServiceProvider, packetsHelperProvider);
    }

    public static HttpHelper provideInstance(Provider<ApiService> apiServiceProvider,
                                             Provider<PacketsHelper> packetsHelperProvider) {
        // The ApiService instance goes first and the PacketsHelper second, matching the
        // constructor's parameter order.
        return new HttpHelper(apiServiceProvider.get(), packetsHelperProvider.get());
    }

    public static HttpHelper_Factory create(Provider<ApiService> apiServiceProvider,
                                            Provider<PacketsHelper> packetsHelperProvider) {
        return new HttpHelper_Factory(apiServiceProvider, packetsHelperProvider);
    }

    public static HttpHelper newHttpHelper(ApiService mApis, PacketsHelper mPackets) {
        return new HttpHelper(mApis, mPackets);
    }
}
