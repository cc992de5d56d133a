/*
 * Dagger factory that produces an OkHttpClient.Builder by calling AppModule.provideOkHttpBuilder.
 * get goes through provideInstance to proxyProvideOkHttpBuilder, and each call invokes the module
 * method again with no caching here.
 */
package com.dortanor.zd_common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpBuilderFactory
    implements Factory<OkHttpClient.Builder> {
  private final AppModule module;

  public AppModule_ProvideOkHttpBuilderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideInstance(module);
  }

  public static OkHttpClient.Builder provideInstance(AppModule module) {
    return proxyProvideOkHttpBuilder(module);
  }

  public static AppModule_ProvideOkHttpBuilderFactory create(AppModule module) {
    return new AppModule_ProvideOkHttpBuilderFactory(module);
  }

  public static OkHttpClient.Builder proxyProvideOkHttpBuilder(AppModule instance) {
    // A null result throws a NullPointerException with this message rather than being returned.
    return Preconditions.checkNotNull(
        instance.provideOkHttpBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
