/*
 * Declares the mall feature's dependency-injection graph. Its inject methods set presenter fields
 * on the mall's activities, fragments, dialogs and service, and getDataManager exposes a
 * DataManager to callers. It builds on AppComponent for networking pieces and on MallModule for
 * the API and Retrofit bindings.
 */
package com.dortanor.zd_mall.di;

import com.dortanor.zd_common.di.component.AppComponent;
import com.dortanor.zd_common.di.scope.MallScope;
import com.dortanor.zd_mall.HomeFragment;
import com.dortanor.zd_mall.activity.ChooseReceiveAddressActivity;
import com.dortanor.zd_mall.activity.CommodityDetailsActivity;
import com.dortanor.zd_mall.activity.ConfirmOrderActivity;
import com.dortanor.zd_mall.activity.EditReceiveAddressActivity;
import com.dortanor.zd_mall.activity.InputPayPwActivity;
import com.dortanor.zd_mall.activity.OrderDetailsActivity;
import com.dortanor.zd_mall.activity.OrderListActivity;
import com.dortanor.zd_mall.activity.RebateSearchActivity;
import com.dortanor.zd_mall.activity.ShoppingActivity;
import com.dortanor.zd_mall.activity.StoreDetailActivity;
import com.dortanor.zd_mall.dialog.HotActDialogFragment;
import com.dortanor.zd_mall.dialog.WithDrawRateDetailDialogFragment;
import com.dortanor.zd_mall.fragment.GoodsFragment;
import com.dortanor.zd_mall.fragment.OrderListFragment;
import com.dortanor.zd_mall.fragment.ShoppingCartFragment;
import com.dortanor.zd_mall.fragment.StoreFragment;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.service.MallModuleService;

import dagger.Component;

@MallScope
@Component(modules = {MallModule.class}, dependencies = AppComponent.class)
public interface MallComponent {
    // Each inject call fills the argument's presenter fields and should run before the screen uses
    // them. The overload is chosen from the argument's declared type.
    void inject(HomeFragment homeFragment);

    void inject(ChooseReceiveAddressActivity activity);

    void inject(CommodityDetailsActivity activity);

    void inject(ConfirmOrderActivity activity);


    void inject(EditReceiveAddressActivity activity);

    void inject(InputPayPwActivity activity);

    void inject(OrderDetailsActivity activity);

    void inject(RebateSearchActivity activity);

    void inject(ShoppingActivity activity);

    void inject(StoreDetailActivity activity);


    void inject(HotActDialogFragment fragment);

    void inject(WithDrawRateDetailDialogFragment fragment);


    void inject(GoodsFragment fragment);


    // The service receives a logon presenter instead of a base-class mPresenter.
    void inject(MallModuleService service);

    void inject(OrderListActivity activity);

    void inject(OrderListFragment orderListFragment);


    void inject(ShoppingCartFragment fragment);

    void inject(StoreFragment fragment);

    // In DaggerMallComponent this returns a new DataManager on each call, backed by the
    // component's single ApiService.
    DataManager getDataManager();
}
