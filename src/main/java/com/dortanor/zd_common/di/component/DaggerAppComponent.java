/*
 * Dagger component that hands out the application object, a single OkHttpClient and a new
 * Retrofit.Builder per call, all drawn from one AppModule. Builder.build refuses to run without a
 * module. initialize then wraps the application, OkHttpClient.Builder and client providers in
 * DoubleCheck, so each is created once and reused. The client provider receives the builder
 * provider, so the client is built from that same cached builder.
 */
package com.dortanor.zd_common.di.component;

import com.dortanor.zd_common.BaseApp;
import com.dortanor.zd_common.di.module.AppModule;
import com.dortanor.zd_common.di.module.AppModule_ProvideBaseAppFactory;
import com.dortanor.zd_common.di.module.AppModule_ProvideClientFactory;
import com.dortanor.zd_common.di.module.AppModule_ProvideOkHttpBuilderFactory;
import com.dortanor.zd_common.di.module.AppModule_ProvideRetrofitBuilderFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private AppModule appModule;

  private Provider<BaseApp> provideBaseAppProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpBuilderProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appModule = builder.appModule;
    // DoubleCheck caches the first result, which matches the @Singleton methods in AppModule.
    this.provideBaseAppProvider =
        DoubleCheck.provider(AppModule_ProvideBaseAppFactory.create(builder.appModule));
    this.provideOkHttpBuilderProvider =
        DoubleCheck.provider(AppModule_ProvideOkHttpBuilderFactory.create(builder.appModule));
    this.provideClientProvider =
        DoubleCheck.provider(
            AppModule_ProvideClientFactory.create(
                builder.appModule, provideOkHttpBuilderProvider));
  }

  @Override
  public BaseApp provideBaseApp() {
    return provideBaseAppProvider.get();
  }

  @Override
  public OkHttpClient provideOkHttpClient() {
    return provideClientProvider.get();
  }

  @Override
  public Retrofit.Builder provideRetrofitBuilder() {
    // Not wrapped in a provider, so nothing is cached between calls.
    return AppModule_ProvideRetrofitBuilderFactory.proxyProvideRetrofitBuilder(appModule);
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      if (appModule == null) {
        // appModule(...) rejects null and build rejects an unset module, so every factory in
        // initialize gets a real module.
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
