/*
 * Shows StoreFragment in fl_market_container and waits on the default EventBus for a
 * SelectStoreEvent. On that event it returns the chosen store's merchantId and merchantName with
 * result code 101, then finishes. It registers in initView and unregisters in onDestroy, so it
 * receives events only while the activity exists.
 */
package com.dortanor.zd_mall.activity;

import android.content.Intent;

import com.gyf.immersionbar.ImmersionBar;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.api.SelectStoreEvent;
import com.dortanor.zd_mall.fragment.StoreFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketActivity extends BaseActivity {


    StoreFragment storeFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market;
    }

    @Override
    protected void viewInject() {
    }

    @Override
    protected void initView() {
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ImmersionBar.with(MarketActivity.this)
                .statusBarDarkFont(false, 0f)
                .init();
        // Reuses a fragment restored by the FragmentManager rather than adding another one to the
        // same container.
        storeFragment = (StoreFragment) getSupportFragmentManager().findFragmentById(R.id.fl_market_container);
        if (storeFragment == null) {
            storeFragment = StoreFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_market_container, storeFragment).commit();
        }
    }

    /**
     * Delivered on the main thread, so the fragment transaction, setResult and finish run on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventSelectStore(SelectStoreEvent event) {
        getSupportFragmentManager().beginTransaction().hide(storeFragment).commit();
        // The caller reads the store through the "merchantId" and "merchantName" extras under
        // result code 101.
        setResult(101, new Intent().putExtra("merchantId", event.getStoreEntity().getMerchantId()).putExtra("merchantName", event.getStoreEntity().getMerchantName()));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initEvent() {

    }
}
