/*
 * Supplies PacketsHelper to Dagger. create always returns the one shared factory, which holds no
 * providers. get, provideInstance and newPacketsHelper each build a new PacketsHelper.
 */
package com.dortanor.zd_news.model.http;

import dagger.internal.Factory;

public final class PacketsHelper_Factory implements Factory<PacketsHelper> {
  private static final PacketsHelper_Factory INSTANCE = new PacketsHelper_Factory();

  @Override
  public PacketsHelper get() {
    return provideInstance();
  }

  public static PacketsHelper provideInstance() {
    return new PacketsHelper();
  }

  public static PacketsHelper_Factory create() {
    return INSTANCE;
  }

  public static PacketsHelper newPacketsHelper() {
    return new PacketsHelper();
  }
}
