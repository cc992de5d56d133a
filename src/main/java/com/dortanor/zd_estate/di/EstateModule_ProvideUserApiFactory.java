/*
 * Wraps EstateModule.provideUserApi in a Dagger Factory: get resolves the Retrofit from its
 * provider and passes it to the module, rejecting a null result.
 */
package com.dortanor.zd_estate.di;

import com.dortanor.zd_estate.model.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EstateModule_ProvideUserApiFactory implements Factory<ApiService> {
  private final EstateModule module;

  private final Provider<Retrofit> retrofitProvider;

  public EstateModule_ProvideUserApiFactory(EstateModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // Nothing is cached here, so calling get on this object alone would run retrofit.create each
    // time; the component wraps this factory in DoubleCheck to keep one instance.
    return provideInstance(module, retrofitProvider);
  }

  public static ApiService provideInstance(EstateModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideUserApi(module, retrofitProvider.get());
  }

  public static EstateModule_ProvideUserApiFactory create(EstateModule module,
      Provider<Retrofit> retrofitProvider) {
    return new EstateModule_ProvideUserApiFactory(module, retrofitProvider);
  }

  // Throws NullPointerException with a message if the module returns null.
  public static ApiService proxyProvideUserApi(EstateModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideUserApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
