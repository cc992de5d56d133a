/*
 * Application subclass whose startup only delegates to BaseApp's onCreate.
 */
package com.dortanor.zdnews;

import com.dortanor.zd_common.BaseApp;

public class MyApp extends BaseApp {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
