/*
 * Supplies the mall API: Retrofit built from AppComponent's builder and client, and an ApiService
 * proxy created from it, each cached once per MallScope component.
 */
package com.dortanor.zd_mall.di;

import com.dortanor.zd_common.di.scope.MallScope;
import com.dortanor.zd_mall.module.ApiService;

import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class MallModule {
    @MallScope
    @Provides
    ApiService provideUserApi(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }


    @MallScope
    @Provides
    Retrofit provideUserRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        // Retrofit rejects a base URL whose path does not end with "/", and relative paths in
        // ApiService resolve against it. Gson converts bodies, and the RxJava2 adapter lets
        // ApiService methods return Rx types.
        return builder
                .baseUrl("https://mall-api.example/user-service/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
