/*
 * Wraps EstateModule.provideUserRetrofit in a Dagger Factory: each get pulls a Retrofit.Builder
 * and then an OkHttpClient from the two providers and hands both to the module method.
 */
package com.dortanor.zd_estate.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EstateModule_ProvideUserRetrofitFactory implements Factory<Retrofit> {
  private final EstateModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> okhttpClientProvider;

  public EstateModule_ProvideUserRetrofitFactory(EstateModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> okhttpClientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.okhttpClientProvider = okhttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Every call builds a new Retrofit; the single shared instance comes from the DoubleCheck
    // wrapper that the component puts around this factory.
    return provideInstance(module, builderProvider, okhttpClientProvider);
  }

  public static Retrofit provideInstance(EstateModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> okhttpClientProvider) {
    return proxyProvideUserRetrofit(module, builderProvider.get(), okhttpClientProvider.get());
  }

  // Used by the component's initialize; it only stores the arguments and resolves nothing until
  // get is called.
  public static EstateModule_ProvideUserRetrofitFactory create(EstateModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> okhttpClientProvider) {
    return new EstateModule_ProvideUserRetrofitFactory(module, builderProvider, okhttpClientProvider);
  }

  // A null Retrofit from the module becomes a NullPointerException here instead of surfacing later
  // in the ApiService factory.
  public static Retrofit proxyProvideUserRetrofit(EstateModule instance, Retrofit.Builder builder,
      OkHttpClient okhttpBuilder) {
    return Preconditions.checkNotNull(
        instance.provideUserRetrofit(builder, okhttpBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
