/*
 * Supplies the video feature's network objects: a Retrofit built from the AppComponent's builder
 * and client, and the ApiService created from that Retrofit.
 */
package com.dortanor.zd_video.di;

import com.dortanor.zd_common.di.scope.VideoScope;
import com.dortanor.zd_video.model.ApiService;

import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class VideoModule {

    /**
     * Sets a fixed base URL, the given OkHttpClient, Gson body conversion and an RxJava2 call
     * adapter, so ApiService methods can return RxJava2 types. VideoScope keeps one Retrofit per
     * component.
     */
    @VideoScope
    @Provides
    Retrofit provideUserRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        Retrofit mRetrofit = builder.baseUrl("https://news.example:8201/news/").client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return mRetrofit;
    }


    /**
     * Retrofit implements the ApiService interface as a proxy. VideoScope keeps one instance per
     * component.
     */
    @VideoScope
    @Provides
    ApiService provideUserApi(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
