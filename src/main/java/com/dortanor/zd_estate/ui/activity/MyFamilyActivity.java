/*
 * Lists the people bound to the current house and lets the user add or edit them. getData builds a
 * signed request from the shared IOTEntity and asks the presenter for that house's people.
 * getListByHouseNoRes fills the adapter and hides the add button once the list holds six or more
 * entries. The add button and item taps both start child screens with request code 100, and a
 * RESULT_OK result for that code reloads the list.
 */
package com.dortanor.zd_estate.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.bean.IOTEntity;
import com.dortanor.zd_common.mvp.model.retrofit.EstateListRes;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.widget.SpacesItemDecoration;
import com.dortanor.zd_estate.R;
import com.dortanor.zd_estate.adapter.FamilyAdapter;
import com.dortanor.zd_estate.bean.HomePeople;
import com.dortanor.zd_estate.bean.QRCode;
import com.dortanor.zd_estate.contract.HomeContract;
import com.dortanor.zd_estate.di.DaggerEstateComponent;
import com.dortanor.zd_estate.presenter.HomePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyFamilyActivity extends BaseActivity<HomePresenter> implements HomeContract.View,
        BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mDataRv;
    /**
     * Only the first data for the adapter; once setNewData gives the adapter a new list, item
     * clicks read mAdapter.getData() instead of this field.
     */
    private List<HomePeople> datas = new ArrayList<>();
    private FamilyAdapter mAdapter;
    private TextView mtvAdd;

    @Override
    protected void viewInject() {
        DaggerEstateComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_family;
    }

    @Override
    protected void initView() {
        mDataRv = findViewById(R.id.mDataRv);
        mtvAdd = findViewById(R.id.tv_add);
        mtvAdd.setOnClickListener(view -> {
            startActivityForResult(new Intent(mActivity, AddFamilyActivity.class), 100);
        });
        mDataRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FamilyAdapter(R.layout.item_my_family, datas);
        mAdapter.setOnItemClickListener(this);
        mDataRv.addItemDecoration(new SpacesItemDecoration(30));
        mDataRv.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens use code 100, so returning from either one with RESULT_OK reloads the
        // list; any other code or result is ignored.
        if (resultCode == RESULT_OK && requestCode == 100) {
            getData();
        }
    }

    @Override
    protected void initEvent() {
        getData();
    }

    @Override
    public void getListByHouseNoRes(EstateListRes<HomePeople> bean) {
        mAdapter.setNewData(bean.getData());
        // The limit is six: with 5 people the add button stays visible, with 6 it is hidden, and a
        // later reload below 6 shows it again.
        if (bean.getData().size() >= 6) {
            mtvAdd.setVisibility(View.GONE);
        } else {
            mtvAdd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void AddQrcodeKeysRes(QRCode bean) {

    }


    private void getData() {
        IOTEntity iotEntity = CommonConfig.getInstance().getIotEntity();
        // The body is a JSON object with the single key house_no. The timestamp is read once, so
        // the signed values and the sent values are the same.
        String data = GsonUtils.toJson(Collections.singletonMap("house_no", iotEntity.getHouse_no()));
        String timestemp = String.valueOf(System.currentTimeMillis());
        mPresenter.getListByHouseNo("YOUR_REQUEST_APPID", iotEntity.getCommunityno(), timestemp,
                signHouse("YOUR_REQUEST_APPID", iotEntity.getCommunityno(), timestemp, data), data);
    }

    /**
     * Same scheme as in AddFamilyActivity: appid, communityno, data and timestemp joined in fixed
     * order, then key, hashed to an MD5 hex string.
     */
    private String signHouse(String app_id, String communityno, String timestemp, String data) {
        String key = "YOUR_REQUEST_KEY";
        String signStr = "appid=" + app_id + "&communityno=" + communityno + "&data=" + data + "&timestemp=" + timestemp + "&";
        signStr = signStr + "key=" + key;
        return EncryptUtils.encryptMD5ToString(signStr);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the tapped person's phone is passed on, under the "phone" key.
        Bundle b = new Bundle();
        b.putString("phone", mAdapter.getData().get(position).getPeople_phone());
        Intent intent = new Intent(this, UpdateInfoActivity.class);
        intent.putExtras(b);
        startActivityForResult(intent, 100);
    }
}
