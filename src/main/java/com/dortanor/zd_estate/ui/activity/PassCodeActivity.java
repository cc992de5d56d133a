/*
 * Requests a one-day QR door key for the person in the shared IOTEntity and shows the key and its
 * expiry. initView reads that entity and wires the refresh button, initEvent issues the first
 * request, and both paths go through addQrcodeKeys. The request body is a JSON map, signed with
 * MD5 over the appid, community number, data, timestamp and key, then sent through HomePresenter.
 * The reply arrives in AddQrcodeKeysRes.
 */
package com.dortanor.zd_estate.ui.activity;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.bean.IOTEntity;
import com.dortanor.zd_common.mvp.model.retrofit.EstateListRes;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.router.Routes;
import com.dortanor.zd_estate.R;
import com.dortanor.zd_estate.bean.HomePeople;
import com.dortanor.zd_estate.bean.QRCode;
import com.dortanor.zd_estate.contract.HomeContract;
import com.dortanor.zd_estate.di.DaggerEstateComponent;
import com.dortanor.zd_estate.presenter.HomePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 通行码：为当前门禁人员申请一把当天有效的二维码钥匙并显示
 */
@Route(path = Routes.Estate.PAGER_PASS_CODE)
public class PassCodeActivity extends BaseActivity<HomePresenter> implements HomeContract.View {

    private static final String APPID = "YOUR_REQUEST_APPID";
    private static final String SIGNKEY = "YOUR_REQUEST_KEY";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, the validity window added to the start time.
     */
    private static final long VALID_MS = 24 * 60 * 60 * 1000L;
    private TextView mTvCode;
    private TextView mTvEndTime;
    private IOTEntity iotEntity;

    @Override
    protected void viewInject() {
        DaggerEstateComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pass_code;
    }

    @Override
    protected void initView() {
        mTvCode = findViewById(R.id.tv_code);
        mTvEndTime = findViewById(R.id.tv_end_time);
        // Precondition: CommonConfig must hold an IOTEntity, because it is dereferenced without a
        // check; OwnerCenterActivity only navigates here when one exists.
        iotEntity = CommonConfig.getInstance().getIotEntity();
        ((TextView) findViewById(R.id.tv_name)).setText(iotEntity.getPeople_name());
        ((TextView) findViewById(R.id.tv_house)).setText(iotEntity.getHouse_no());
        findViewById(R.id.tv_refresh).setOnClickListener(v -> addQrcodeKeys());
    }

    @Override
    protected void initEvent() {
        addQrcodeKeys();
    }

    private void addQrcodeKeys() {
        // A single timestamp serves as the start time, the base of the end time and the signed
        // timestemp, so all three agree.
        long now = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>();
        params.put("house_no", iotEntity.getHouse_no());
        params.put("people_no", iotEntity.getPeople_no());
        params.put("qr_starttime", TimeUtils.millis2String(now));
        params.put("qr_endtime", TimeUtils.millis2String(now + VALID_MS));
        // The same serialised string is both signed and sent, so it must not be rebuilt between
        // the two uses.
        String data = new Gson().toJson(params);
        String timestemp = String.valueOf(now);
        // The signature is the hex MD5 of appid, communityno, data and timestemp joined in that
        // order, followed by the key; changing the order or a field name changes the digest.
        String sign = EncryptUtils.encryptMD5ToString("appid=" + APPID + "&communityno=" + iotEntity.getCommunityno()
                + "&data=" + data + "&timestemp=" + timestemp + "&key=" + SIGNKEY);
        mPresenter.AddQrcodeKeys(APPID, iotEntity.getCommunityno(), timestemp, sign, data);
    }

    @Override
    public void getListByHouseNoRes(EstateListRes<HomePeople> list) {

    }

    @Override
    public void AddQrcodeKeysRes(QRCode code) {
        // Each refresh overwrites both labels with the newest key.
        mTvCode.setText(code.getQr_code());
        mTvEndTime.setText("有效期至 " + code.getQr_endtime());
    }
}
