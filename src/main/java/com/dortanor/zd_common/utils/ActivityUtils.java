/*
 * Singleton that passes finishAllWithOutClass straight on to ActivityCollector's static list.
 */
package com.dortanor.zd_common.utils;

public class ActivityUtils {

    private static final ActivityUtils instance = new ActivityUtils();

    public static ActivityUtils getInstance() {
        return instance;
    }

    public void finishAllWithOutClass(Class<?> clazz) {
        ActivityCollector.finishAllWithOutClass(clazz);
    }
}
