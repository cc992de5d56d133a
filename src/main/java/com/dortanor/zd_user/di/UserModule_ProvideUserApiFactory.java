/*
 * Supplies the user module's ApiService by taking a Retrofit from the injected provider, passing
 * it to UserModule.provideUserApi and rejecting a null result. get() and the static
 * provideInstance run the same steps, and create builds the factory from a module and a provider.
 */
package com.dortanor.zd_user.di;

import com.dortanor.zd_user.model.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserModule_ProvideUserApiFactory implements Factory<ApiService> {
  private final UserModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UserModule_ProvideUserApiFactory(UserModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideInstance(module, retrofitProvider);
  }

  /**
   * retrofitProvider.get() is called again on each invocation, so whether callers share one
   * Retrofit depends on how that provider is scoped.
   */
  public static ApiService provideInstance(UserModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideUserApi(module, retrofitProvider.get());
  }

  public static UserModule_ProvideUserApiFactory create(UserModule module,
      Provider<Retrofit> retrofitProvider) {
    return new UserModule_ProvideUserApiFactory(module, retrofitProvider);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with this message if the module returns
   * null, so a null ApiService never reaches a caller.
   */
  public static ApiService proxyProvideUserApi(UserModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideUserApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
