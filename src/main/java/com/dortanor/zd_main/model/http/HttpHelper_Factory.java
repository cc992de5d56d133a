/*
 * Dagger factory for HttpHelper. It keeps providers for ApiService and PacketsHelper, resolves
 * both on each get and calls the package-private constructor, which is why it sits in the same
 * package.
 */
package com.dortanor.zd_main.model.http;

import com.dortanor.zd_main.model.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpHelper_Factory implements Factory<HttpHelper> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PacketsHelper> packetsHelperProvider;

  public HttpHelper_Factory(
      Provider<ApiService> apiServiceProvider, Provider<PacketsHelper> packetsHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.packetsHelperProvider = packetsHelperProvider;
  }

  @Override
  public HttpHelper get() {
    // Builds a new HttpHelper on every call; this factory does no caching itself.
    return provideInstance(apiServiceProvider, packetsHelperProvider);
  }

  public static HttpHelper provideInstance(
      Provider<ApiService> apiServiceProvider, Provider<PacketsHelper> packetsHelperProvider) {
    return new HttpHelper(apiServiceProvider.get(), packetsHelperProvider.get());
  }

  public static HttpHelper_Factory create(
      Provider<ApiService> apiServiceProvider, Provider<PacketsHelper> packetsHelperProvider) {
    return new HttpHelper_Factory(apiServiceProvider, packetsHelperProvider);
  }

  /**
   * Builds an instance from dependencies that are already resolved, without using the providers.
   */
  public static HttpHelper newHttpHelper(ApiService mApis, PacketsHelper mPackets) {
    return new HttpHelper(mApis, mPackets);
  }
}
