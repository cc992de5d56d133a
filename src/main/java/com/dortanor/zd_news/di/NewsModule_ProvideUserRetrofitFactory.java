/*
 * Builds the Retrofit that NewsModule.provideUserRetrofit returns. Each get() call reads a
 * Retrofit.Builder and an OkHttpClient from their providers and asks the module anew. A null
 * result from the module is turned into a failure rather than handed on.
 */
package com.dortanor.zd_news.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NewsModule_ProvideUserRetrofitFactory implements Factory<Retrofit> {
  private final NewsModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> okhttpClientProvider;

  public NewsModule_ProvideUserRetrofitFactory(NewsModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> okhttpClientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.okhttpClientProvider = okhttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, builderProvider, okhttpClientProvider);
  }

  public static Retrofit provideInstance(NewsModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> okhttpClientProvider) {
    // Java evaluates arguments left to right, so the builder provider is read before the OkHttp
    // provider, and both are read before the module is called.
    return proxyProvideUserRetrofit(module, builderProvider.get(), okhttpClientProvider.get());
  }

  public static NewsModule_ProvideUserRetrofitFactory create(NewsModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> okhttpClientProvider) {
    return new NewsModule_ProvideUserRetrofitFactory(module, builderProvider, okhttpClientProvider);
  }

  public static Retrofit proxyProvideUserRetrofit(NewsModule instance,
      Retrofit.Builder builder, OkHttpClient okhttpClient) {
    // checkNotNull throws a NullPointerException with this message when provideUserRetrofit
    // returns null, so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.provideUserRetrofit(builder, okhttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
