/*
 * Builds the user module's Retrofit by resolving a Retrofit.Builder provider and an OkHttpClient
 * provider and passing both values to UserModule.provideUserRetrofit. get() calls the static
 * provideInstance, which resolves the providers. proxyProvideUserRetrofit calls the module and
 * turns a null result into an exception, so the result is never null. No state is kept beyond the
 * module and the two providers given at construction.
 */
package com.dortanor.zd_user.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class UserModule_ProvideUserRetrofitFactory implements Factory<Retrofit> {
  private final UserModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> okhttpClientProvider;

  public UserModule_ProvideUserRetrofitFactory(UserModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> okhttpClientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.okhttpClientProvider = okhttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, builderProvider, okhttpClientProvider);
  }

  public static Retrofit provideInstance(UserModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> okhttpClientProvider) {
    // Each call resolves the builder provider first and then the client provider, and asks the
    // module for a Retrofit again, so nothing is cached at this level.
    return proxyProvideUserRetrofit(module, builderProvider.get(), okhttpClientProvider.get());
  }

  public static UserModule_ProvideUserRetrofitFactory create(UserModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> okhttpClientProvider) {
    return new UserModule_ProvideUserRetrofitFactory(module, builderProvider, okhttpClientProvider);
  }

  public static Retrofit proxyProvideUserRetrofit(UserModule instance, Retrofit.Builder builder,
      OkHttpClient okhttpClient) {
    // A null from provideUserRetrofit makes checkNotNull throw NullPointerException with this
    // message instead of returning.
    return Preconditions.checkNotNull(instance.provideUserRetrofit(builder, okhttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
