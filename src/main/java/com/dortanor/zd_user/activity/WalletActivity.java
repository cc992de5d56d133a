/*
 * Wallet hub screen: four text entries each open a page, two through ARouter routes and two as
 * activities of this module. It has no presenter, so nothing is injected.
 */
package com.dortanor.zd_user.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.router.Routes;
import com.dortanor.zd_user.R;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvRedPacket;
    private TextView tvMyBalance;
    private TextView tvCard;
    private TextView tvMyGold;

    @Override
    protected void initImmersionBar() {
        // statusBarDarkFont(false) keeps light status bar text and icons on this screen.
        ImmersionBar.with(this)
                .keyboardEnable(false)  //解决软键盘与底部输入框冲突问题,默认为false，还有一个重载方法，可以指定软键盘mode
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Left empty because this screen uses BaseActivity without a presenter type and needs no
     * Dagger component.
     */
    @Override
    protected void viewInject() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {
        tvRedPacket = (TextView) findViewById(R.id.tvRedPacket);
        tvMyBalance = (TextView) findViewById(R.id.tvMyBalance);
        tvCard = (TextView) findViewById(R.id.tvCard);
        tvMyGold = (TextView) findViewById(R.id.tvMyGold);
    }

    @Override
    protected void initEvent() {
        tvRedPacket.setOnClickListener(this);
        tvMyBalance.setOnClickListener(this);
        tvCard.setOnClickListener(this);
        tvMyGold.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Red packets and cards share the route PAGER_REDPACKET_LIST: the card entry adds
        // list_type 1 to pick the other list, while the red packet entry sends no list_type.
        // Balance and gold are opened directly with openActivity.
        if (id == R.id.tvRedPacket) {
            // 我的红包
            ARouter.getInstance().build(Routes.RedPacket.PAGER_REDPACKET_LIST).navigation();
        } else if (id == R.id.tvMyBalance) {
            // 我的余额
            openActivity(MyBalanceActivity.class);
        } else if (id == R.id.tvCard) {
            // 我的卡券
            ARouter.getInstance().build(Routes.RedPacket.PAGER_REDPACKET_LIST).withInt("list_type", 1).navigation();
        } else if (id == R.id.tvMyGold) {
            // 我的金币
            openActivity(MyGoldActivity.class);
        }
    }


}
