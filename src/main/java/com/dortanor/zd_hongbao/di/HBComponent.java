/*
 * Declares what this module's Dagger graph offers: a DataManager getter and inject methods for the
 * red packet screens. It takes shared pieces from AppComponent and bindings from HBModule, and
 * HBScope ties its scoped bindings to one component instance.
 */
package com.dortanor.zd_hongbao.di;

import com.dortanor.zd_common.di.component.AppComponent;
import com.dortanor.zd_common.di.scope.HBScope;
import com.dortanor.zd_hongbao.RedPacketFragment;
import com.dortanor.zd_hongbao.model.DataManager;
import com.dortanor.zd_hongbao.ui.CouponRedPacketActivity;
import com.dortanor.zd_hongbao.ui.HBMainActivity;
import com.dortanor.zd_hongbao.ui.SendRedPacketSecondActivity;
import com.dortanor.zd_hongbao.ui.fragment.RedpacketListFragment;

import dagger.Component;

@HBScope
@Component(
        modules = {HBModule.class},
        dependencies = {AppComponent.class}
)
public interface HBComponent {
    DataManager getDataManager();

    void inject(SendRedPacketSecondActivity sendRedPacketSecondActivity);

    void inject(RedpacketListFragment redPacketListActivity);

    void inject(CouponRedPacketActivity couponRedPacketActivity);

    void inject(RedPacketFragment redPacketFragment);

    void inject(HBMainActivity hbMainActivity);
}
