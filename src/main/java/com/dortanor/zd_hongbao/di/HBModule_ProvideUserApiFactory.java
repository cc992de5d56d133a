/*
 * Turns HBModule.provideUserApi into a Factory: get pulls a Retrofit from the given provider,
 * passes it to the module method and rejects a null result. It caches nothing itself;
 * DaggerHBComponent wraps it in DoubleCheck for that.
 */
package com.dortanor.zd_hongbao.di;

import com.dortanor.zd_hongbao.model.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HBModule_ProvideUserApiFactory implements Factory<ApiService> {
    private final HBModule module;
    private final Provider<Retrofit> retrofitProvider;

    public HBModule_ProvideUserApiFactory(HBModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public ApiService get() {
        return provideInstance(this.module, this.retrofitProvider);
    }

    /**
     * Calls retrofitProvider.get on each call, so any caching depends on that provider.
     */
    public static ApiService provideInstance(HBModule module, Provider<Retrofit> retrofitProvider) {
        return proxyProvideUserApi(module, retrofitProvider.get());
    }

    public static HBModule_ProvideUserApiFactory create(HBModule module, Provider<Retrofit> retrofitProvider) {
        return new HBModule_ProvideUserApiFactory(module, retrofitProvider);
    }

    /**
     * A null from provideUserApi becomes a NullPointerException with this message instead of being
     * handed out.
     */
    public static ApiService proxyProvideUserApi(HBModule module, Retrofit retrofit) {
        return Preconditions.checkNotNull(module.provideUserApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
