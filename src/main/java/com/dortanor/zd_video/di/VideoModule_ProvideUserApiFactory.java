/*
 * A Dagger factory that turns a Retrofit provider into an ApiService by calling
 * VideoModule.provideUserApi. get pulls a Retrofit and builds a new ApiService each time. The
 * DoubleCheck wrapper in the component is what keeps the result to a single instance.
 */
package com.dortanor.zd_video.di;

import com.dortanor.zd_video.model.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class VideoModule_ProvideUserApiFactory implements Factory<ApiService> {
  private final VideoModule module;

  private final Provider<Retrofit> retrofitProvider;

  public VideoModule_ProvideUserApiFactory(VideoModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideInstance(module, retrofitProvider);
  }

  /**
   * Reads the Retrofit from its provider at call time, then passes it to the proxy method.
   */
  public static ApiService provideInstance(VideoModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideUserApi(module, retrofitProvider.get());
  }

  public static VideoModule_ProvideUserApiFactory create(VideoModule module,
      Provider<Retrofit> retrofitProvider) {
    return new VideoModule_ProvideUserApiFactory(module, retrofitProvider);
  }

  /**
   * Calls the module method directly and throws NullPointerException with the given message if it
   * returns null, because the binding is not marked Nullable.
   */
  public static ApiService proxyProvideUserApi(VideoModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideUserApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
