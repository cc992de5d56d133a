/*
 * Dagger factory for the Retrofit binding. Each get fetches a Retrofit.Builder and an OkHttpClient
 * from their providers and passes them to MallModule.provideUserRetrofit. It keeps no cache
 * itself; DaggerMallComponent wraps it in DoubleCheck, so AppComponent is asked for the builder
 * and client only on the first get.
 */
package com.dortanor.zd_mall.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class MallModule_ProvideUserRetrofitFactory implements Factory<Retrofit> {
    private final MallModule module;

    private final Provider<Retrofit.Builder> builderProvider;

    private final Provider<OkHttpClient> okhttpClientProvider;

    public MallModule_ProvideUserRetrofitFactory(
            MallModule module,
            Provider<Retrofit.Builder> builderProvider,
            Provider<OkHttpClient> okhttpClientProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.okhttpClientProvider = okhttpClientProvider;
    }

    @Override
    public Retrofit get() {
        return provideInstance(module, builderProvider, okhttpClientProvider);
    }

    public static Retrofit provideInstance(
            MallModule module,
            Provider<Retrofit.Builder> builderProvider,
            Provider<OkHttpClient> okhttpClientProvider) {
        // The builder is fetched before the client, matching the argument order of the module
        // method.
        return proxyProvideUserRetrofit(module, builderProvider.get(), okhttpClientProvider.get());
    }

    public static MallModule_ProvideUserRetrofitFactory create(
            MallModule module,
            Provider<Retrofit.Builder> builderProvider,
            Provider<OkHttpClient> okhttpClientProvider) {
        return new MallModule_ProvideUserRetrofitFactory(module, builderProvider, okhttpClientProvider);
    }

    /**
     * Accepts ready objects instead of providers, so the module method can be called directly; a
     * null result throws NullPointerException with this message.
     */
    public static Retrofit proxyProvideUserRetrofit(
            MallModule instance, Retrofit.Builder builder, OkHttpClient client) {
        return Preconditions.checkNotNull(
                instance.provideUserRetrofit(builder, client),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
