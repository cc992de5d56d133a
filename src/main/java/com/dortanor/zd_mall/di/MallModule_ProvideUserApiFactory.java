/*
 * Dagger factory for the ApiService binding. It pulls a Retrofit from its provider and calls
 * MallModule.provideUserApi, without caching; DaggerMallComponent wraps it in DoubleCheck so the
 * proxy is made once.
 */
package com.dortanor.zd_mall.di;

import com.dortanor.zd_mall.module.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MallModule_ProvideUserApiFactory implements Factory<ApiService> {
    private final MallModule module;

    private final Provider<Retrofit> retrofitProvider;

    public MallModule_ProvideUserApiFactory(
            MallModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ApiService get() {
        // Each get pulls the Retrofit again, so caching depends entirely on the wrapper the caller
        // uses.
        return provideInstance(module, retrofitProvider);
    }

    public static ApiService provideInstance(
            MallModule module, Provider<Retrofit> retrofitProvider) {
        return proxyProvideUserApi(module, retrofitProvider.get());
    }

    public static MallModule_ProvideUserApiFactory create(
            MallModule module, Provider<Retrofit> retrofitProvider) {
        return new MallModule_ProvideUserApiFactory(module, retrofitProvider);
    }

    /**
     * A null from the module method is turned into a NullPointerException with this message
     * instead of being returned.
     */
    public static ApiService proxyProvideUserApi(MallModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(
                instance.provideUserApi(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
