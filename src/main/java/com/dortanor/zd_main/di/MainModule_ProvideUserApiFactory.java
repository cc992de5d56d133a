/*
 * Turns MainModule.provideUserApi into a Provider. get pulls a Retrofit from the given provider,
 * passes it to the module and checks the result for null. create is the factory method used to
 * build it, and proxyProvideUserApi lets the module be called directly with a Retrofit already in
 * hand.
 */
package com.dortanor.zd_main.di;

import com.dortanor.zd_main.model.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MainModule_ProvideUserApiFactory implements Factory<ApiService> {
  private final MainModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MainModule_ProvideUserApiFactory(
      MainModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ApiService provideInstance(
      MainModule module, Provider<Retrofit> retrofitProvider) {
    // retrofitProvider.get runs on every call. Repeated calls yield the same Retrofit only when
    // that provider caches, as the DoubleCheck wrapper in DaggerMainComponent does.
    return proxyProvideUserApi(module, retrofitProvider.get());
  }

  public static MainModule_ProvideUserApiFactory create(
      MainModule module, Provider<Retrofit> retrofitProvider) {
    return new MainModule_ProvideUserApiFactory(module, retrofitProvider);
  }

  /**
   * A null from the module becomes a NullPointerException with this message instead of a null
   * ApiService reaching callers.
   */
  public static ApiService proxyProvideUserApi(MainModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideUserApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
