/*
 * Dagger factory for PacketsHelper: create() returns the shared INSTANCE, while get(),
 * provideInstance() and newPacketsHelper() each build a new helper, so no helper is cached.
 */
package com.dortanor.zd_mall.module.http;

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
