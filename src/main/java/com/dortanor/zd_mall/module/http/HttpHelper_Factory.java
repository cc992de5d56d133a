/*
 * Dagger Factory that builds an HttpHelper: create stores the ApiService and PacketsHelper
 * providers, and each get() asks both providers for a value through provideInstance and passes
 * them to the HttpHelper constructor. newHttpHelper takes the two dependencies directly and uses
 * no providers.
 */
package com.dortanor.zd_mall.module.http;

import com.dortanor.zd_mall.module.ApiService;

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

    // Nothing is cached here, so every get() call constructs a new HttpHelper; whether the
    // ApiService and PacketsHelper are shared depends only on what the providers return.
    return new HttpHelper(apiServiceProvider.get(), packetsHelperProvider.get());
  }

  public static HttpHelper_Factory create(
      Provider<ApiService> apiServiceProvider, Provider<PacketsHelper> packetsHelperProvider) {

    return new HttpHelper_Factory(apiServiceProvider, packetsHelperProvider);
  }

  public static HttpHelper newHttpHelper(ApiService apiService, PacketsHelper packetsHelper) {

    return new HttpHelper(apiService, packetsHelper);
  }
}
