/*
 * Supplies the estate feature's Retrofit and the ApiService built from it, each scoped so that one
 * instance lives per component.
 */
package com.dortanor.zd_estate.di;

import com.dortanor.zd_common.di.scope.EstateScope;
import com.dortanor.zd_estate.model.ApiService;

import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class EstateModule {

    @EstateScope
    @Provides
    ApiService provideUserApi(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    /**
     * Configures the AppComponent's builder with a fixed base URL, the shared OkHttpClient, Gson
     * for JSON bodies and an RxJava 2 call adapter, so ApiService methods can return RxJava types.
     */
    @EstateScope
    @Provides
    Retrofit provideUserRetrofit(Retrofit.Builder builder, OkHttpClient okhttpBuilder) {
        return builder.baseUrl("https://api.example/api/")
                .client(okhttpBuilder)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

}
