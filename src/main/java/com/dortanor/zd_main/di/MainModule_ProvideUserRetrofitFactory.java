/*
 * Turns MainModule.provideUserRetrofit into a Provider. Each get fetches a Retrofit.Builder and an
 * OkHttpClient from their providers, hands both to the module and checks the built Retrofit for
 * null. This factory itself does no caching, so the one-instance-per-component behaviour comes
 * from the DoubleCheck wrapper that DaggerMainComponent puts around it. The static methods let
 * callers either build a factory or call the module directly.
 */
package com.dortanor.zd_main.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class MainModule_ProvideUserRetrofitFactory implements Factory<Retrofit> {
  private final MainModule module;

  /**
   * Both providers are stored rather than resolved in the constructor, so AppComponent is not
   * asked for anything until get is first called.
   */
  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> okhttpClientProvider;

  public MainModule_ProvideUserRetrofitFactory(
      MainModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> okhttpClientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.okhttpClientProvider = okhttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, builderProvider, okhttpClientProvider);
  }

  public static Retrofit provideInstance(
      MainModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> okhttpClientProvider) {
    // The builder is fetched before the client, matching the order of the module method's
    // parameters.
    return proxyProvideUserRetrofit(module, builderProvider.get(), okhttpClientProvider.get());
  }

  public static MainModule_ProvideUserRetrofitFactory create(
      MainModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> okhttpClientProvider) {
    return new MainModule_ProvideUserRetrofitFactory(module, builderProvider, okhttpClientProvider);
  }

  /**
   * A null Retrofit from the module is rejected here with a NullPointerException carrying this
   * message.
   */
  public static Retrofit proxyProvideUserRetrofit(
      MainModule instance, Retrofit.Builder builder, OkHttpClient httpClient) {
    return Preconditions.checkNotNull(
        instance.provideUserRetrofit(builder, httpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
