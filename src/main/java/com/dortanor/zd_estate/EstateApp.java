/*
 * Application class that adds nothing to BaseApp's startup.
 */
package com.dortanor.zd_estate;

import com.dortanor.zd_common.BaseApp;

public class EstateApp extends BaseApp {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
