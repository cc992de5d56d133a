/*
 * Factory for UnUsed that shares one stateless factory instance; get and both static builders each
 * return a new UnUsed.
 */
package com.dortanor.zd_common.mvp.view;

import dagger.internal.Factory;

public final class UnUsed_Factory implements Factory<UnUsed> {
    /**
     * The factory holds no state, so create always returns this same instance.
     */
    private static final UnUsed_Factory INSTANCE = new UnUsed_Factory();

    @Override
    public UnUsed get() {
        return provideInstance();
    }

    public static UnUsed provideInstance() {
        return new UnUsed();
    }

    public static UnUsed_Factory create() {
        return INSTANCE;
    }

    public static UnUsed newUnUsed() {
        return new UnUsed();
    }
}
