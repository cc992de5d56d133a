/*
 * Wraps NewsModule.provideUserApi as a Dagger Factory. get pulls a Retrofit from the provider on
 * every call and asks the module to create the ApiService, so any caching comes only from the
 * DoubleCheck wrapper the component puts around this factory.
 */
package com.dortanor.zd_news.di;

import com.dortanor.zd_news.model.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NewsModule_ProvideUserApiFactory implements Factory<ApiService> {
  private final NewsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NewsModule_ProvideUserApiFactory(
      NewsModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideInstance(module, retrofitProvider);
  }

  /**
   * Static so that callers can build an instance without creating a factory object.
   */
  public static ApiService provideInstance(NewsModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideUserApi(module, retrofitProvider.get());
  }

  public static NewsModule_ProvideUserApiFactory create(
      NewsModule module, Provider<Retrofit> retrofitProvider) {
    return new NewsModule_ProvideUserApiFactory(module, retrofitProvider);
  }

  /**
   * Throws with this message if the module method returns null, since the binding is not marked
   * nullable.
   */
  public static ApiService proxyProvideUserApi(NewsModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideUserApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
