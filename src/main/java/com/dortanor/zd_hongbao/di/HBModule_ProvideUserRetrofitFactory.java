/*
 * Turns HBModule.provideUserRetrofit into a Factory over two providers: each get fetches a
 * Retrofit.Builder and an OkHttpClient, then lets the module method build a Retrofit from them.
 * Nothing is cached here; DaggerHBComponent wraps this factory in DoubleCheck so that it runs once
 * per component.
 */
package com.dortanor.zd_hongbao.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HBModule_ProvideUserRetrofitFactory implements Factory<Retrofit> {
    private final HBModule module;
    private final Provider<Retrofit.Builder> builderProvider;
    private final Provider<OkHttpClient> okhttpClientProvider;

    public HBModule_ProvideUserRetrofitFactory(HBModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> okhttpClientProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.okhttpClientProvider = okhttpClientProvider;
    }

    public Retrofit get() {
        return provideInstance(this.module, this.builderProvider, this.okhttpClientProvider);
    }

    /**
     * Fetches the builder before the client, and pulls both fresh on each call, so any reuse
     * depends on the two providers.
     */
    public static Retrofit provideInstance(HBModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> okhttpClientProvider) {
        return proxyProvideUserRetrofit(module, builderProvider.get(), okhttpClientProvider.get());
    }

    /**
     * Only stores its arguments; nothing is fetched until get is called.
     */
    public static HBModule_ProvideUserRetrofitFactory create(HBModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> okhttpClientProvider) {
        return new HBModule_ProvideUserRetrofitFactory(module, builderProvider, okhttpClientProvider);
    }

    /**
     * Rejects a null Retrofit from the module method with a NullPointerException that carries this
     * message.
     */
    public static Retrofit proxyProvideUserRetrofit(HBModule module, Retrofit.Builder builder, OkHttpClient okHttpClient) {
        return Preconditions.checkNotNull(module.provideUserRetrofit(builder, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
