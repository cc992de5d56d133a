/*
 * Dagger factory for the application object; get, provideInstance and the proxy all end in
 * AppModule.provideBaseApp, and the proxy throws if that returns null. DaggerAppComponent wraps it
 * in DoubleCheck, so the module method runs once.
 */
package com.dortanor.zd_common.di.module;

import com.dortanor.zd_common.BaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBaseAppFactory implements Factory<BaseApp> {
  private final AppModule module;

  public AppModule_ProvideBaseAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BaseApp get() {
    return provideInstance(module);
  }

  public static BaseApp provideInstance(AppModule module) {
    return proxyProvideBaseApp(module);
  }

  public static AppModule_ProvideBaseAppFactory create(AppModule module) {
    return new AppModule_ProvideBaseAppFactory(module);
  }

  public static BaseApp proxyProvideBaseApp(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBaseApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
