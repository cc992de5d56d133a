/*
 * Creates HttpHelper objects for Dagger from two Providers, one for ApiService and one for
 * PacketsHelper. get, provideInstance and newHttpHelper all end in HttpHelper's package-private
 * constructor, which this class can reach because it lives in the same package.
 */
package com.dortanor.zd_video.model.http;

import com.dortanor.zd_video.model.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpHelper_Factory implements Factory<HttpHelper> {

    private final Provider<ApiService> apiServiceProvider;
    private final Provider<PacketsHelper> packetsHelperProvider;

    public HttpHelper_Factory(Provider<ApiService> apiServiceProvider, Provider<PacketsHelper> packetsHelperProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.packetsHelperProvider = packetsHelperProvider;
    }

    @Override
    public HttpHelper get() {
        return provideInstance(apiServiceProvider, packetsHelperProvider);
    }

    public static HttpHelper provideInstance(Provider<ApiService> apiServiceProvider, Provider<PacketsHelper> packetsHelperProvider) {
        // Arguments go in constructor order, ApiService first and PacketsHelper second; both
        // Providers are asked on each call, and nothing is cached here.
        return new HttpHelper(apiServiceProvider.get(), packetsHelperProvider.get());
    }

    public static HttpHelper_Factory create(Provider<ApiService> apiServiceProvider, Provider<PacketsHelper> packetsHelperProvider) {
        return new HttpHelper_Factory(apiServiceProvider, packetsHelperProvider);
    }

    /**
     * Lets a caller that already holds both instances build an HttpHelper without Providers.
     */
    public static HttpHelper newHttpHelper(ApiService apiService, PacketsHelper packetsHelper) {
        return new HttpHelper(apiService, packetsHelper);
    }
}
