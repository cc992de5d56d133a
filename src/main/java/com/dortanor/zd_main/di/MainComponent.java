/*
 * Declares the component for the main screens. It depends on AppComponent for shared objects,
 * takes its own bindings from MainModule under MainScope, exposes DataManager, and injects
 * SplashActivity and MainActivity.
 */
package com.dortanor.zd_main.di;

import com.dortanor.zd_common.di.component.AppComponent;
import com.dortanor.zd_common.di.scope.MainScope;
import com.dortanor.zd_main.model.DataManager;
import com.dortanor.zd_main.ui.MainActivity;
import com.dortanor.zd_main.ui.SplashActivity;

import dagger.Component;

/**
 * 控制反转
 */
@MainScope
@Component(dependencies = AppComponent.class, modules = {MainModule.class})
public interface MainComponent {
    /**
     * 获取数据层数据
     *
     * @return DoMain Model
     */
    DataManager getDataManager();

    /**
     * 把SplashActivity注入给此Component
     *
     * @param splashActivity splashActivity
     */
    void inject(SplashActivity splashActivity);
    void inject(MainActivity mainActivity);
}
