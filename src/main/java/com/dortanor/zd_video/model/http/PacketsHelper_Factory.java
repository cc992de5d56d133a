/*
 * Supplies new PacketsHelper objects for Dagger; PacketsHelper takes no arguments, so one factory
 * instance serves every caller.
 */
package com.dortanor.zd_video.model.http;

import dagger.internal.Factory;

public final class PacketsHelper_Factory implements Factory<PacketsHelper> {

    /**
     * The factory holds no state, so create always returns this one shared object.
     */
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
