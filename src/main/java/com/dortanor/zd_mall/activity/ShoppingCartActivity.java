/*
 * Shows the shopping cart by hosting a ShoppingCartFragment in the container of activity_market,
 * and can be opened through the router path it declares. initView first looks for a fragment
 * already in that container, so when the activity is recreated and the fragment manager has
 * restored it, no second copy is added; otherwise a new one is created with argument 1 and added.
 */
package com.dortanor.zd_mall.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.router.Routes;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.fragment.ShoppingCartFragment;

import org.greenrobot.eventbus.EventBus;

@Route(path = Routes.SuperMall.PAGE_MALL_SHOPPING_CART)
public class ShoppingCartActivity extends BaseActivity {
    ShoppingCartFragment shoppingCartFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market;
    }

    @Override
    protected void initView() {
        shoppingCartFragment = (ShoppingCartFragment) getSupportFragmentManager().findFragmentById(R.id.fl_market_container);
        if (shoppingCartFragment == null) {
            shoppingCartFragment = ShoppingCartFragment.newInstance(1);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_market_container, shoppingCartFragment)
                    .commit();
        }
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Empty, so no presenter is injected into this activity.
     */
    @Override
    protected void viewInject() {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
