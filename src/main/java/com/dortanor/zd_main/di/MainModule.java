/*
 * Supplies the Retrofit and ApiService used by the main screens. Both are MainScope-bound, so a
 * component holds one of each.
 */
package com.dortanor.zd_main.di;

import com.dortanor.zd_common.di.scope.MainScope;
import com.dortanor.zd_main.model.ApiService;

import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 容器类，提供单例对象
 */
@dagger.Module
public class MainModule {

    /**
     * The base URL ends with a slash, as Retrofit requires for its relative endpoint paths. The
     * builder handed in from AppComponent is changed in place, so any settings it already has
     * carry over into the built Retrofit.
     */
    @MainScope
    @Provides
    Retrofit provideUserRetrofit(Retrofit.Builder builder, OkHttpClient httpClient) {
        return builder.baseUrl("https://api.example:8201/news/")
                .client(httpClient)
//addConverterFactory：设置网络请求解析方式-GSON
                .addConverterFactory(GsonConverterFactory.create())
//addCallAdapterFactory：使得Retrofit支持RxJava
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Retrofit.create returns a proxy that turns each ApiService method into an HTTP call against
     * the base URL above.
     */
    @MainScope
    @Provides
    ApiService provideUserApi(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

}
