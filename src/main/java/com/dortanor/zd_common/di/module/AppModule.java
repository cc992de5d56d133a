/*
 * Dagger module that supplies the application, one shared OkHttpClient and fresh Retrofit
 * builders. The client always carries TokenInterceptor. When the zd.server system property holds a
 * parseable URL, it also carries a second interceptor that rewrites the scheme, host and port of
 * every request.
 */
package com.dortanor.zd_common.di.module;

import android.text.TextUtils;

import com.dortanor.zd_common.BaseApp;
import com.dortanor.zd_common.mvp.interceptor.TokenInterceptor;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;

@Module
public class AppModule {

    private final BaseApp application;

    /**
     * 服务器设置（系统属性 zd.server，如 http://127.0.0.1:8201）：设置后所有请求改发到该地址，路径不变
     */
    private final HttpUrl server;

    public AppModule(BaseApp application) {
        this.application = application;
        String setting = System.getProperty("zd.server");
        // An empty or missing property leaves server null; HttpUrl.parse also returns null for
        // text that is not a valid URL, which disables the redirect as well.
        this.server = TextUtils.isEmpty(setting) ? null : HttpUrl.parse(setting);
    }

    @Singleton
    @Provides
    BaseApp provideBaseApp() {
        return application;
    }

    @Singleton
    @Provides
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    @Singleton
    @Provides
    OkHttpClient provideClient(OkHttpClient.Builder builder) {
        // Added first, so it runs before the rewrite and sees each request's original URL.
        builder.addInterceptor(new TokenInterceptor());
        if (server != null) {
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                // Example: with the property set to an http address on port 8201, a request to any
                // https host goes out over http to that host and port, with path and query
                // unchanged.
                HttpUrl url = request.url().newBuilder()
                        .scheme(server.scheme())
                        .host(server.host())
                        .port(server.port())
                        .build();
                return chain.proceed(request.newBuilder().url(url).build());
            });
        }
        return builder.build();
    }

    /**
     * 每次返回新的Builder：各模块各自设置baseUrl
     */
    @Provides
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }
}
