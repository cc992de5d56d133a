/*
 * Shows the owner's community and house, lets the owner trigger a remote door open, and routes to
 * the pass-code and family pages. The header labels come from the houseName and alternate1 intent
 * extras when present, otherwise from the shared IOTEntity held by CommonConfig. The open button
 * sends the logged-in member id to the injected presenter, whose answer comes back through
 * open(boolean) to fill the result label. The pass-code and family pages open only when that
 * shared IOTEntity exists.
 */
package com.dortanor.zd_estate.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.bean.IOTEntity;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.router.Routes;
import com.dortanor.zd_estate.R;
import com.dortanor.zd_estate.bean.OwnerCenter;
import com.dortanor.zd_estate.contract.OwnerCenterContract;
import com.dortanor.zd_estate.di.DaggerEstateComponent;
import com.dortanor.zd_estate.presenter.OwnerCenterPresenter;

import java.util.List;

/**
 * 业主中心：房屋信息（来自 owner/house/list 的 extras，注册后直接进入时取门禁信息）、远程开门、通行码、家庭成员
 */
@Route(path = Routes.Estate.PAGER_OWNER)
public class OwnerCenterActivity extends BaseActivity<OwnerCenterPresenter> implements OwnerCenterContract.View {

    private TextView mTvOpenResult;

    @Override
    protected void viewInject() {
        // Builds the estate component from the app component and injects mPresenter into this
        // activity.
        DaggerEstateComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_owner_center;
    }

    @Override
    protected void initView() {
        TextView tvCommunity = findViewById(R.id.tv_community);
        TextView tvHouse = findViewById(R.id.tv_house);
        mTvOpenResult = findViewById(R.id.tv_open_result);
        String houseName = getIntent().getStringExtra("houseName");
        IOTEntity iotEntity = CommonConfig.getInstance().getIotEntity();
        // A non-empty houseName means the caller supplied house extras, so they take priority;
        // otherwise the door record is used, and with neither the labels keep their layout text.
        if (!TextUtils.isEmpty(houseName)) {
            tvCommunity.setText(getIntent().getStringExtra("alternate1"));
            tvHouse.setText(houseName);
        } else if (iotEntity != null) {
            tvCommunity.setText(iotEntity.getCommunityno());
            tvHouse.setText(iotEntity.getHouse_no());
        }
        // The member id is read at click time rather than during setup, so it reflects whoever is
        // logged in when the button is tapped.
        findViewById(R.id.tv_open).setOnClickListener(v ->
                mPresenter.open(CommonConfig.getInstance().getZdUserEntity().getMemberInfo().getMemberId()));
        findViewById(R.id.tv_pass_code).setOnClickListener(v -> openDoorPage(PassCodeActivity.class));
        findViewById(R.id.tv_family).setOnClickListener(v -> openDoorPage(MyFamilyActivity.class));
    }

    /** 通行码和家庭成员需要门禁信息 */
    private void openDoorPage(Class<?> page) {
        if (CommonConfig.getInstance().getIotEntity() == null) {
            showToast("暂无门禁信息");
        } else {
            openActivity(page);
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void getUserInfoRes(List<OwnerCenter> list) {

    }

    @Override
    public void open(boolean success) {
        mTvOpenResult.setText(success ? "开门成功" : "开门失败");
    }
}
