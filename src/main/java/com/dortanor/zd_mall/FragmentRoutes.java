package com.dortanor.zd_mall;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * 本模块fragment的路由（arouter-compiler不接受androidx Fragment上的@Route），由BaseApp登记
 */
public class FragmentRoutes implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/supermall/Mall", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/supermall/Mall", "supermall", null, -1, Integer.MIN_VALUE));
    }
}
