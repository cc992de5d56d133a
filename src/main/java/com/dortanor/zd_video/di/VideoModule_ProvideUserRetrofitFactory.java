/*
 * A Dagger factory for the Retrofit binding. It holds the VideoModule plus providers of
 * Retrofit.Builder and OkHttpClient. On each get it asks both providers and passes the results to
 * VideoModule.provideUserRetrofit. It caches nothing itself; the component wraps it in DoubleCheck
 * so that only one Retrofit is built.
 */
package com.dortanor.zd_video.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class VideoModule_ProvideUserRetrofitFactory implements Factory<Retrofit> {
  private final VideoModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> okhttpClientProvider;

  public VideoModule_ProvideUserRetrofitFactory(VideoModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> okhttpClientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.okhttpClientProvider = okhttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, builderProvider, okhttpClientProvider);
  }

  /**
   * The builder is requested before the client, so if the builder provider throws, the client is
   * never requested.
   */
  public static Retrofit provideInstance(VideoModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> okhttpClientProvider) {
    return proxyProvideUserRetrofit(module, builderProvider.get(), okhttpClientProvider.get());
  }

  public static VideoModule_ProvideUserRetrofitFactory create(VideoModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> okhttpClientProvider) {
    return new VideoModule_ProvideUserRetrofitFactory(module, builderProvider, okhttpClientProvider);
  }

  /**
   * Can be called with a ready builder and client and no providers. A null return from
   * provideUserRetrofit becomes a NullPointerException with the given message.
   */
  public static Retrofit proxyProvideUserRetrofit(VideoModule instance, Retrofit.Builder builder,
      OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideUserRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
