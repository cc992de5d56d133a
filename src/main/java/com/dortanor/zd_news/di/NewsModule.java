/*
 * Provides the news API: it finishes the app's shared Retrofit.Builder with this module's base
 * URL, the shared OkHttpClient, a Gson converter and an RxJava2 call adapter, then creates
 * ApiService from it.
 */
package com.dortanor.zd_news.di;

import com.dortanor.zd_common.di.scope.NewsScope;
import com.dortanor.zd_news.model.ApiService;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NewsModule {
    @NewsScope
    @Provides
    ApiService provideUserApi(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @NewsScope
    @Provides
    Retrofit provideUserRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        // Retrofit requires the base URL to end in a slash so that relative endpoint paths in
        // ApiService resolve under it. The RxJava2 adapter lets ApiService methods return Rx
        // types, and Gson parses the bodies.
        return builder.baseUrl("https://news.example:8201/news-api/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
