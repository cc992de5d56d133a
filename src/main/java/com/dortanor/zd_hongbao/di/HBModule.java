/*
 * Supplies the Retrofit and ApiService bindings under HBScope, so each is built once per
 * component.
 */
package com.dortanor.zd_hongbao.di;

import com.dortanor.zd_common.di.scope.HBScope;
import com.dortanor.zd_hongbao.model.ApiService;

import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class HBModule {

    @Provides
    @HBScope
    Retrofit provideUserRetrofit(Retrofit.Builder builder, OkHttpClient okHttpClient) {
        // Adds this module's base address, the shared OkHttpClient, Gson for bodies and an RxJava2
        // adapter, so ApiService methods can return RxJava2 types. Retrofit requires the base
        // address to end with a slash, as it does here.
        return builder.baseUrl("https://hongbao.example:8201/redpacket/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @HBScope
    ApiService provideUserApi(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
