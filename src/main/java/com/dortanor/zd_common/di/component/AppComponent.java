/*
 * Dagger singleton component built from AppModule that exposes the app instance, an OkHttpClient
 * and a Retrofit.Builder to code outside the module.
 */
package com.dortanor.zd_common.di.component;

import com.dortanor.zd_common.BaseApp;
import com.dortanor.zd_common.di.module.AppModule;

import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {

    BaseApp provideBaseApp();

    OkHttpClient provideOkHttpClient();

    Retrofit.Builder provideRetrofitBuilder();

}
