/*
 * Sets up process-wide singletons in a fixed order on start: the utility context, a cleared
 * location, a CommonConfig reread from storage, the Dagger component, the router, and then OkGo on
 * the component's OkHttpClient. Static getters expose the instance, the component and the last
 * location fix. getAddress lazily builds one Baidu location client. Its listener stores each
 * non-null fix and posts it on the default EventBus.
 */
package com.dortanor.zd_common;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.Utils;
import com.dortanor.zd_common.di.component.AppComponent;
import com.dortanor.zd_common.di.component.DaggerAppComponent;
import com.dortanor.zd_common.di.module.AppModule;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class BaseApp extends Application {

    private static final String TAG = "BaseApp";

    private static BaseApp instance;
    private static AppComponent appComponent;
    private static BDLocation location;

    private LocationClient locationClient;
    private String goodsOrderInfoId;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Placed before CommonConfig.reload, which is the first use of CommonConfig here, so the
        // PathUtils and SPUtils calls it makes find this context.
        Utils.init(this);
        // Static fields outlive one Application object in the same process, so a fix kept by an
        // earlier instance is dropped here.
        location = null;
        CommonConfig.reload();
        // Built before OkGo is set up so that OkGo shares the component's single client, with its
        // token interceptor and any server redirect.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        initRouter();
        OkGo.getInstance().init(this).setOkHttpClient(appComponent.provideOkHttpClient());
    }

    /**
     * ARouter扫描dex找路由表；扫描不到时（如Robolectric）直接注册编译生成的路由组
     */
    private void initRouter() {
        try {
            // A failure is only logged, so the manual registration below still runs.
            ARouter.init(this);
        } catch (Exception e) {
            Log.w(TAG, "ARouter init failed", e);
        }
        // Each module is tried on its own; a missing table for one name is logged and the next
        // name is still loaded.
        for (String module : new String[]{"arouterapi", "app"}) {
            try {
                Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
                ((IRouteRoot) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Root$$" + module)
                        .newInstance()).loadInto(groups);
                for (Class<? extends IRouteGroup> group : groups.values()) {
                    ARouter.getInstance().addRouteGroup(group.newInstance());
                }
            } catch (Exception e) {
                Log.w(TAG, "no route table " + module, e);
            }
        }
        try {
            // 路由组注册后重新取拦截器服务（init时可能没找到）
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            // afterInit is static, so the receiver is null; a reflective failure is logged and
            // start-up goes on.
            afterInit.invoke(null);
        } catch (Exception e) {
            Log.w(TAG, "ARouter afterInit failed", e);
        }
    }

    public static BaseApp getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static BDLocation getLocation() {
        return location;
    }

    /**
     * 定位一次，结果存入getLocation()并通过EventBus发出
     */
    public void getAddress() {
        // The client and its listener are built once; later calls only start the same client
        // again.
        if (locationClient == null) {
            locationClient = new LocationClient(getApplicationContext());
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // Stopping on the first callback makes each start() yield a single fix; a null
                    // fix leaves the previous one in place and posts nothing.
                    locationClient.stop();
                    if (bdLocation == null) return;
                    location = bdLocation;
                    EventBus.getDefault().post(bdLocation);
                }
            });
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            locationClient.setLocOption(option);
        }
        locationClient.start();
    }

    public void setGoodsOrderInfoId(String goodsOrderInfoId) {
        this.goodsOrderInfoId = goodsOrderInfoId;
    }
}
