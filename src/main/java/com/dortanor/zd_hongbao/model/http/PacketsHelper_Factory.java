/*
 * Dagger factory for PacketsHelper. The class needs no inputs, so create returns one shared
 * INSTANCE, while each get call still builds a new PacketsHelper.
 */
package com.dortanor.zd_hongbao.model.http;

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
