/*
 * Supplies HttpHelper to Dagger. Each get reads the two stored providers once and passes their
 * values in constructor order, ApiService then PacketsHelper. newHttpHelper skips the providers
 * for callers that already hold both objects. create only wraps the providers and builds nothing.
 */
package com.dortanor.zd_news.model.http;

import com.dortanor.zd_news.model.ApiService;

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
    return provideInstance(apiServiceProvider, packetsHelperProvider);
  }

  public static HttpHelper provideInstance(
      Provider<ApiService> apiServiceProvider, Provider<PacketsHelper> packetsHelperProvider) {
    // Each call builds a new HttpHelper; whether the ApiService inside is shared depends on the
    // provider.
    return new HttpHelper(apiServiceProvider.get(), packetsHelperProvider.get());
  }

  public static HttpHelper_Factory create(
      Provider<ApiService> apiServiceProvider, Provider<PacketsHelper> packetsHelperProvider) {
    return new HttpHelper_Factory(apiServiceProvider, packetsHelperProvider);
  }

  public static HttpHelper newHttpHelper(ApiService mApis, PacketsHelper mPackets) {
    return new HttpHelper(mApis, mPackets);
  }
}
