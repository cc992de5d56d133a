/*
 * Sends the registration to the server in three chained steps, using the community and person JSON
 * from earlier steps plus the phone field. insertPeople runs on next; insertPeopleRes records the
 * returned people_no and calls bindHouse; bindHouseRes builds an IOTEntity and calls postUserInfo;
 * postUserInfoRes stores that entity in CommonConfig and posts a TransitionEvent with code 3. Each
 * step starts from the previous step's result callback, so the later requests run only after the
 * earlier ones succeed. insertPeople and bindHouse send a data JSON string together with an MD5
 * signature over it.
 */
package com.dortanor.zd_estate.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.bean.IOTEntity;
import com.dortanor.zd_common.mvp.view.BaseFragment;
import com.dortanor.zd_estate.R;
import com.dortanor.zd_estate.bean.Building;
import com.dortanor.zd_estate.bean.City;
import com.dortanor.zd_estate.bean.Community;
import com.dortanor.zd_estate.bean.House;
import com.dortanor.zd_estate.bean.Province;
import com.dortanor.zd_estate.bean.TransitionEvent;
import com.dortanor.zd_estate.bean.User;
import com.dortanor.zd_estate.contract.CommunityContract;
import com.dortanor.zd_estate.di.DaggerEstateComponent;
import com.dortanor.zd_estate.presenter.CommunityPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RegisterFragment extends BaseFragment<CommunityPresenter>implements View.OnClickListener, CommunityContract.View{
    /**
     * JSON strings from the arguments, parsed once in initView into the fields below.
     */
    private String commubity_data, user_data;
    private TextView mTvRollback, mtvNext, etPhone;
    /**
     * Filled from the two JSON maps in initView, except people_no, which insertPeopleRes sets for
     * bindHouseRes to use.
     */
    private String communityno,house_no, people_name, people_sex, people_idcard, people_photo, people_type,people_no;
    /**
     * Created in bindHouseRes and kept so postUserInfoRes can store the same object.
     */
    private IOTEntity iotEntity;
    public RegisterFragment() {
        // Required empty public constructor
    }

    public static RegisterFragment newInstance(String commubity_data, String user_data) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        args.putString("commubity_data", commubity_data);
        args.putString("user_data", user_data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            commubity_data = getArguments().getString("commubity_data");
            user_data = getArguments().getString("user_data");
        }
    }
    @Override
    protected void viewInject() {
        DaggerEstateComponent.builder().appComponent(getAppComponent()).build().inject(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initView() {
        mTvRollback = rootView.findViewById(R.id.tv_rollback);
        mtvNext = rootView.findViewById(R.id.tv_next);
        etPhone = rootView.findViewById(R.id.et_phone);
        // The phone field starts with the logged-in member's username and may be edited before
        // next.
        etPhone.setText(CommonConfig.getInstance().getZdUserEntity().getMemberInfo().getUsername());
        mtvNext.setOnClickListener(this);
        mTvRollback.setOnClickListener(this);
        Gson gson = new Gson();
        // Gson parses into a map whose values must be JSON strings; the String casts below would
        // fail on numbers or objects, and a null JSON string gives a null map.
        Map communityMap = gson.fromJson(commubity_data,Map.class);
        Map userMap = gson.fromJson(user_data,Map.class);
        communityno = (String) communityMap.get("communityno");
        house_no = (String) communityMap.get("house_no");
        people_type = (String) communityMap.get("people_type");
        people_name = (String) userMap.get("people_name");
        people_sex = (String) userMap.get("people_sex");
        people_idcard = (String) userMap.get("people_idcard");
        people_photo = (String) userMap.get("people_photo");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            String phone = etPhone.getText().toString().trim();
            if(TextUtils.isEmpty(phone)){
                showToast("请填写手机号");
                return;
            }
            // people_enabletalk is always "1"; the other values come from the earlier steps and
            // the phone field.
            Map map = new HashMap();
            map.put("people_name", people_name);
            map.put("people_phone", phone);
            map.put("people_sex", people_sex);
            map.put("people_photo", people_photo);
            map.put("people_enabletalk", "1");
            map.put("people_idcard", people_idcard);
            map.put("people_type", people_type);
            Gson gson = new Gson();
            String timestemp = String.valueOf(System.currentTimeMillis());
            // The timestamp is taken once and used in both the request and the signature, and the
            // same map gives the same JSON for signing and sending.
            mPresenter.insertPeople("YOUR_APP_ID", communityno, timestemp, signHouse("YOUR_APP_ID", communityno, timestemp, gson.toJson(map)), gson.toJson(map));
        }else if (v.getId() == R.id.tv_rollback) {
            EventBus.getDefault().post(new TransitionEvent(0, "", ""));
        }
    }

    /**
     * Joins appid, communityno, data and timestemp in that key order as "k=v&" pairs, appends
     * "key=" and a fixed key, and returns the MD5 hex; e.g. appid=A, communityno=C, data=D,
     * timestemp=T hash "appid=A&communityno=C&data=D&timestemp=T&key=" followed by the key.
     */
    private String signHouse(String appid, String communityno, String timestemp, String data) {
        String s = "appid=" + appid + "&communityno=" + communityno + "&data=" + data + "&timestemp=" + timestemp + "&";
        return EncryptUtils.encryptMD5ToString(s+ "key=" + "YOUR_SIGN_KEY");
    }

    @Override
    public void getProvinceRes(List<Province> list) {

    }

    @Override
    public void getCityRes(List<City> list) {

    }

    @Override
    public void getCommunityRes(List<Community> list) {

    }

    @Override
    public void getHouseRes(List<House> list) {

    }

    @Override
    public void getBuildingRes(List<Building> list) {

    }

    @Override
    public void insertPeopleRes(User user) {
        Map map = new HashMap();
        map.put("house_no", house_no);
        // Saved to a field because bindHouseRes builds the IOTEntity from it.
        people_no = user.getPeople_no();
        map.put("people_no", people_no);
        Gson gson = new Gson();
        String timestemp = String.valueOf(System.currentTimeMillis());
        // Binds the new person to house_no, signed the same way as insertPeople with a fresh
        // timestamp.
        mPresenter.bindHouse("YOUR_APP_ID", communityno, timestemp, signHouse("YOUR_APP_ID", communityno, timestemp, gson.toJson(map)), gson.toJson(map));
    }

    @Override
    public void UpdatePeople(String s) {

    }

    @Override
    public void bindHouseRes(String s) {
        // The phone is read again from the field, so it matches what was sent only if it was not
        // edited while the requests ran.
        String phone = etPhone.getText().toString().trim();
        iotEntity = new IOTEntity("100", communityno, house_no, people_name, people_no, people_sex,true);
        iotEntity.setDoorSupplier("毅智创新");
        mPresenter.postUserInfo(phone, GsonUtils.toJson(iotEntity));
    }

    @Override
    public void postUserInfoRes(String s) {
        // Stored only after postUserInfo succeeds, then the flow moves on with code 3.
        CommonConfig.getInstance().setIotEntity(iotEntity);
        EventBus.getDefault().post(new TransitionEvent(3,"",""));
    }
}
