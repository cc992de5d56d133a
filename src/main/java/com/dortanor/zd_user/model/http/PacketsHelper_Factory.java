/*
 * A Dagger factory for the stateless PacketsHelper. create always returns one shared factory
 * object held in a nested holder class. get, provideInstance and newPacketsHelper each construct a
 * new PacketsHelper.
 */
package com.dortanor.zd_user.model.http;

import dagger.internal.Factory;

public final class PacketsHelper_Factory implements Factory<PacketsHelper> {
    @Override
    public PacketsHelper get() {
        return provideInstance();
    }

    public static PacketsHelper provideInstance() {
        return new PacketsHelper();
    }

    public static PacketsHelper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PacketsHelper newPacketsHelper() {
        return new PacketsHelper();
    }

    /**
     * The JVM initialises this holder once, on first use of create, so the shared factory exists
     * only after something asks for it.
     */
    private static final class InstanceHolder {
        private static final PacketsHelper_Factory INSTANCE = new PacketsHelper_Factory();
    }
}
