/*
 * Dagger factory that produces an OkHttpClient by taking an OkHttpClient.Builder from
 * builderProvider and passing it to AppModule.provideClient. get delegates to provideInstance,
 * which delegates to proxyProvideClient. Each get asks the provider again and calls the module
 * method again; this class does no caching of its own.
 */
package com.dortanor.zd_common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public AppModule_ProvideClientFactory(
      AppModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, builderProvider);
  }

  public static OkHttpClient provideInstance(
      AppModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return proxyProvideClient(module, builderProvider.get());
  }

  public static AppModule_ProvideClientFactory create(
      AppModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new AppModule_ProvideClientFactory(module, builderProvider);
  }

  public static OkHttpClient proxyProvideClient(
      AppModule instance, OkHttpClient.Builder builder) {
    // If provideClient returns null, this throws a NullPointerException with the given message
    // instead of passing null on to the injection site.
    return Preconditions.checkNotNull(
        instance.provideClient(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
