/*
 * Builds PacketsHelper for Dagger. create returns one shared factory instance, but get() and both
 * static methods construct a fresh PacketsHelper on every call.
 */
package com.dortanor.zd_estate.model.http;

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
