/*
 * Provides the user API. provideUserRetrofit takes the Retrofit.Builder and OkHttpClient from
 * AppComponent and sets a fixed base URL, Gson conversion and an RxJava2 call adapter.
 * provideUserApi turns that Retrofit into an ApiService. Both are UserScope, so each is built once
 * per component.
 */
package com.dortanor.zd_user.di;

import com.dortanor.zd_common.di.scope.UserScope;
import com.dortanor.zd_user.model.ApiService;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class UserModule {

    @Provides
    @UserScope
    ApiService provideUserApi(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @Provides
    @UserScope
    Retrofit provideUserRetrofit(Retrofit.Builder builder, OkHttpClient okHttpClient) {
        return builder
                .baseUrl("https://api.example:8201/zdzx-user/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

}
