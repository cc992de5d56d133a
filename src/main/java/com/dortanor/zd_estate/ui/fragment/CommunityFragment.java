/*
 * Lets a user pick where they live, down to a single house, and their role, then passes the choice
 * on through the event bus. On setup it parses a JSON argument holding province, city and
 * community names and chains signed presenter requests. Provinces come first, then cities, then
 * communities, and each response turns a stored name into its number and fires the next request.
 * Building and house lists are fetched on tap and shown in option pickers; choosing a higher level
 * clears every level below it through clearData. Each request carries an MD5 signature over the
 * app id, timestamp, request fields and the sign key.
 */
package com.dortanor.zd_estate.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.dortanor.zd_common.mvp.view.BaseFragment;
import com.dortanor.zd_estate.R;
import com.dortanor.zd_estate.bean.Building;
import com.dortanor.zd_estate.bean.City;
import com.dortanor.zd_estate.bean.Community;
import com.dortanor.zd_estate.bean.House;
import com.dortanor.zd_estate.bean.Province;
import com.dortanor.zd_estate.bean.Role;
import com.dortanor.zd_estate.bean.TransitionEvent;
import com.dortanor.zd_estate.bean.User;
import com.dortanor.zd_estate.contract.CommunityContract;
import com.dortanor.zd_estate.di.DaggerEstateComponent;
import com.dortanor.zd_estate.presenter.CommunityPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommunityFragment extends BaseFragment<CommunityPresenter> implements CommunityContract.View,View.OnClickListener {


    /**
     * Argument key under which newInstance stores the JSON of preselected names, read back in
     * onCreate.
     */
    public static final String COMMUNITY_DATA = "community_data";
    // credentials for request signing
    private static final String APPID = "YOUR_APP_ID";
    /**
     * Appended last, as key=..., to every string hashed by the sign methods; in this class it is
     * never passed to the presenter itself, only the digest is.
     */
    private static final String SIGNKEY = "YOUR_SIGN_KEY";
    private TextView mProvince;
    private TextView mCity;
    private TextView mCommunity;
    private TextView mBuilding;
    private TextView mHouse;
    private TextView mRole;
    private TextView mTvNext;
    private TextView mTvRollback;

    /**
     * Fixed role choices, refilled by initData before the role picker is built.
     */
    private List<Role> roles= new ArrayList<>();

    /**
     * Picker views are rebuilt on each matching response; their finish and cancel handlers read
     * these fields at click time, after build has assigned them.
     */
    private OptionsPickerView pvProvince;
    private OptionsPickerView pvCity;
    private OptionsPickerView pvCommunity;
    private OptionsPickerView pvBuilding;
    private OptionsPickerView pvHouse;
    private OptionsPickerView pvRole;

    private String provinceName;
    private String cityName;
    private String communityName;
    /**
     * Selected numbers: an empty string means nothing chosen yet, which the TextUtils.isEmpty
     * checks in onClick rely on; clearData resets lower levels back to empty.
     */
    private String province_no = "";
    private String city_no="";
    /**
     * Role number kept as a string, set by the role picker.
     */
    private String people_type = "";
    private String communityno = "";
    private String building_no = "";
    private String house_no="";
    private Gson gson;

    /**
     * Raw JSON argument expected to hold provinceName, cityName and communityName, parsed in
     * initCommunityDate.
     */
    private String communityData;

    /**
     * Stores the JSON in the fragment arguments, which Android keeps across fragment recreation,
     * rather than passing it to a constructor.
     */
    public static CommunityFragment newInstance(String communityData) {

        Bundle args = new Bundle();
        args.putString(COMMUNITY_DATA,communityData);
        CommunityFragment fragment = new CommunityFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was made without newInstance; communityData then
        // stays null.
        if (getArguments()!=null){
            communityData = getArguments().getString(COMMUNITY_DATA);
        }

    }

    @Override
    protected void viewInject() {
        // Builds the component and injects the presenter, filling mPresenter, which
        // initCommunityDate and every click branch call.
        DaggerEstateComponent.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initView() {
        // Created here because request bodies built in clicks and responses are serialized with
        // it.
        gson = new Gson();
        mProvince = rootView.findViewById(R.id.tv_province);
        mCity = rootView.findViewById(R.id.tv_city);
        mCommunity = rootView.findViewById(R.id.tv_community);
        mBuilding = rootView.findViewById(R.id.tv_building);
        mHouse = rootView.findViewById(R.id.tv_house);
        mRole = rootView.findViewById(R.id.tv_role);
        mTvNext = rootView.findViewById(R.id.tv_next);
        mTvRollback = rootView.findViewById(R.id.tv_rollback);

        mBuilding.setOnClickListener(this);
        mHouse.setOnClickListener(this);
        mRole.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mTvRollback.setOnClickListener(this);
        // The role picker is built first so a tv_role tap can show it at any time; the community
        // setup then starts the chain of network requests.
        initData();
        initCommunityDate();
    }

    private void initCommunityDate() {
        // Parsed into an untyped map, so each value is cast to String; a missing key gives null
        // and an empty label.
        Map map = GsonUtils.fromJson(communityData,Map.class);
        provinceName = (String) map.get("provinceName");
        cityName = (String) map.get("cityName");
        communityName = (String) map.get("communityName");
        mProvince.setText(provinceName);
        mCity.setText(cityName);
        mCommunity.setText(communityName);

        // Milliseconds timestamp is both sent with the request and hashed into its signature, so
        // the same string is passed to both.
        String timestemp = String.valueOf(System.currentTimeMillis());
        // Starts the chain: getProvinceRes resolves the province and requests cities, getCityRes
        // resolves the city and requests communities, and getCommunityRes stores the community
        // number.
        mPresenter.getProvince(APPID,timestemp,sign(APPID,timestemp));//请求省份


    }

    private void initData() {
        roles.clear();
        // Role numbers become people_type strings when picked; the picker shows the names.
        roles.add(new Role(100,"业主"));
        roles.add(new Role(101,"家人"));
        roles.add(new Role(102,"租客"));
        roles.add(new Role(109,"其他"));
        // Builds but does not show the role picker; a tv_role click shows it.
        initRolePicker("选择身份",roles);
    }

    /**
     * Clears from the given level downwards by deliberate case fall-through: 4 clears city,
     * community, building and house; 3 starts at community; 2 at building; 1 clears only the
     * house. Province is never cleared here. Example: clearData(2) empties building_no and
     * house_no and their labels but keeps communityno.
     */
    private void clearData(int code) {
        switch (code) {
            case 4:
                city_no = "";
                mCity.setText("");
            case 3:
                communityno = "";
                mCommunity.setText("");
            case 2:
                building_no = "";
                mBuilding.setText("");
            case 1:
                house_no = "";
                mHouse.setText("");
            default:
                break;
        }
    }

    private void initProvincePicker(String string, List<Province> data) {
        // An empty list shows a no-data toast and builds no picker, leaving the previous
        // pvProvince and the current selection untouched.
        if (data.isEmpty()) {
            showToast("无数据");
            return;
        }
        // Select callback runs when the finish button calls returnData; options1 is the index of
        // the chosen row in data.
        pvProvince = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
            String province_name = data.get(options1).getPickerViewText();
            String new_province_no = data.get(options1).getProvince_no();
            // Picking a different province invalidates the city and everything below it; picking
            // the same one keeps them.
            if (!province_no.equals(new_province_no)) {
                clearData(4);
            }
            province_no = new_province_no;
            mProvince.setText(province_name);
        }).setLayoutRes(R.layout.pickerview_custom_options, v -> {
            TextView tvFinish = v.findViewById(R.id.tv_finish);
            TextView tvTitle = v.findViewById(R.id.tv_title);

            ImageView ivCancel = v.findViewById(R.id.iv_cancel);

            tvTitle.setText(string);

            tvFinish.setOnClickListener(v1 -> {
                pvProvince.returnData();
                pvProvince.dismiss();
            });

            ivCancel.setOnClickListener(v12 -> pvProvince.dismiss());
        }).setItemVisibleCount(4)
                .setOutSideCancelable(true).setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content)).build();
        pvProvince.setPicker(data);
        pvProvince.show();
    }

    private void initCityPicker(String string, List<City> data) {
        if (data.isEmpty()) {
            showToast("无数据");
            return;
        }

        // Same pattern as the province picker one level down: a changed city number clears
        // community, building and house.
        pvCity = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
            String city_name = data.get(options1).getCity_name();
            String new_city_no = data.get(options1).getCity_no();
            if (!new_city_no.equals(city_no)) {
                clearData(3);
            }
            city_no = new_city_no;
            mCity.setText(city_name);
        }).setLayoutRes(R.layout.pickerview_custom_options, v -> {
            TextView tvFinish = v.findViewById(R.id.tv_finish);
            TextView tvTitle = v.findViewById(R.id.tv_title);

            ImageView ivCancel = v.findViewById(R.id.iv_cancel);

            tvTitle.setText(string);

            tvFinish.setOnClickListener(v13 -> {
                pvCity.returnData();
                pvCity.dismiss();
            });

            ivCancel.setOnClickListener(v14 -> pvCity.dismiss());
        }).setItemVisibleCount(4)
                .setOutSideCancelable(true).setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content)).build();
        pvCity.setPicker(data);
        pvCity.show();
        
    }

    private void initCommunitPicker(String string, List<Community> data) {
        if (data.isEmpty()) {
            showToast("无数据");
            return;
        }
        // A changed community number clears building and house.
        pvCommunity = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
            String name = data.get(options1).getPickerViewText();
            String new_communityno = data.get(options1).getCommunity_no();
            if (!communityno.equals(new_communityno)) {
                clearData(2);
            }
            communityno = new_communityno;
            mCommunity.setText(name);
        }).setLayoutRes(R.layout.pickerview_custom_options, v -> {
            TextView tvFinish = v.findViewById(R.id.tv_finish);
            TextView tvTitle = v.findViewById(R.id.tv_title);

            ImageView ivCancel = v.findViewById(R.id.iv_cancel);

            tvTitle.setText(string);

            tvFinish.setOnClickListener(v15 -> {
                pvCommunity.returnData();
                pvCommunity.dismiss();
            });

            ivCancel.setOnClickListener(v16 -> pvCommunity.dismiss());
        }).setItemVisibleCount(4)
                .setOutSideCancelable(true).setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content)).build();
        pvCommunity.setPicker(data);
        pvCommunity.show();
    }

    private void initBuildingPicker(String string, List<Building> data) {
        if (data.isEmpty()) {
            showToast("无数据");
            return;
        }
        // A changed building number clears only the house.
        pvBuilding = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
            String name = data.get(options1).getPickerViewText();
            String new_building_no = data.get(options1).getBuilding_no();
            if (!building_no.equals(new_building_no)) {
                clearData(1);
            }
            building_no = new_building_no;
            mBuilding.setText(name);
        }).setLayoutRes(R.layout.pickerview_custom_options, v -> {
            TextView tvFinish = v.findViewById(R.id.tv_finish);
            TextView tvTitle = v.findViewById(R.id.tv_title);

            ImageView ivCancel = v.findViewById(R.id.iv_cancel);

            tvTitle.setText(string);

            tvFinish.setOnClickListener(v17 -> {
                pvBuilding.returnData();
                pvBuilding.dismiss();
            });

            ivCancel.setOnClickListener(v18 -> pvBuilding.dismiss());
        }).setItemVisibleCount(4)
                .setOutSideCancelable(true).setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content)).build();
        pvBuilding.setPicker(data);
        pvBuilding.show();

    }

    private void initHousePicker(String string, List<House> data) {
        if (data.isEmpty()) {
            showToast("无数据");
            return;
        }
        // House is the last level, so the selection is stored without clearing anything.
        pvHouse = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
            String name = data.get(options1).getPickerViewText();
            house_no = data.get(options1).getHouse_no();
            mHouse.setText(name);
        }).setLayoutRes(R.layout.pickerview_custom_options, v -> {
            TextView tvFinish = v.findViewById(R.id.tv_finish);
            TextView tvTitle = v.findViewById(R.id.tv_title);

            ImageView ivCancel = v.findViewById(R.id.iv_cancel);

            tvTitle.setText(string);

            tvFinish.setOnClickListener(v19 -> {
                pvHouse.returnData();
                pvHouse.dismiss();
            });

            ivCancel.setOnClickListener(v110 -> pvHouse.dismiss());
        }).setItemVisibleCount(4)
                .setOutSideCancelable(true).setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content)).build();
        pvHouse.setPicker(data);
        pvHouse.show();

    }

    private void initRolePicker(String string, List<Role> data) {
        // No empty check here, since the list is always the four fixed roles from initData.
        pvRole = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
            String name = data.get(options1).getPickerViewText();
            // String concatenation turns the role number into text, so choosing the third role
            // gives people_type "102".
            people_type = data.get(options1).getUser_role_no() + "";
            mRole.setText(name);
        }).setLayoutRes(R.layout.pickerview_custom_options, v -> {
            TextView tvFinish = v.findViewById(R.id.tv_finish);
            TextView tvTitle = v.findViewById(R.id.tv_title);

            ImageView ivCancel = v.findViewById(R.id.iv_cancel);

            tvTitle.setText(string);

            tvFinish.setOnClickListener(v111 -> {
                pvRole.returnData();
                pvRole.dismiss();
            });

            ivCancel.setOnClickListener(v112 -> pvRole.dismiss());
        }).setItemVisibleCount(4)
                .setOutSideCancelable(true).setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content)).build();
        // Unlike the other pickers it is not shown on build.
        pvRole.setPicker(data);
    }


    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        // The building list needs province, city and community numbers; each missing one gets its
        // own toast and stops the request.
        if (v.getId() == R.id.tv_building) {

            if (TextUtils.isEmpty(province_no)){
                showToast("请选择省份");
                return;
            }
            if (TextUtils.isEmpty(city_no)){
                showToast("请选择城市");
                return;
            }
            if (TextUtils.isEmpty(communityno)){
                showToast("请选择社区");
                return;
            }
            String timestemp = String.valueOf(System.currentTimeMillis());
            // The response arrives in getBuildingRes, which shows the picker.
            mPresenter.getBuilding(APPID,communityno,timestemp,signBuilding(APPID,communityno,timestemp));//请求楼栋

        }else if (v.getId() == R.id.tv_house){
            if (TextUtils.isEmpty(province_no)){
                showToast("请选择省份");
                return;
            }
            if (TextUtils.isEmpty(city_no)){
                showToast("请选择城市");
                return;
            }
            if (TextUtils.isEmpty(communityno)){
                showToast("请选择社区");
                return;
            }
            if (TextUtils.isEmpty(building_no)){
                showToast("请选择楼栋");
                return;
            }
            // Body JSON holds only building_no; the same map is serialized for the signature and
            // for the request, so the hashed text matches what is sent.
            Map map = new HashMap();
            map.put("building_no",building_no);
            String timestemp = String.valueOf(System.currentTimeMillis());
            mPresenter.getHouse(APPID,communityno,timestemp,signHouse(APPID,communityno,timestemp,gson.toJson(map)),gson.toJson(map));//请求房屋

        }else if (v.getId() == R.id.tv_role){
            // The null check covers a tap before initData has built the picker.
            if (pvRole!=null){
                pvRole.show();
            }
        }else if (v.getId() == R.id.tv_next){
            // Only community, house and role are checked, as these are the three values posted.
            if (TextUtils.isEmpty(communityno)||TextUtils.isEmpty(house_no)||TextUtils.isEmpty(people_type)){
                showToast("请填写完整信息");
                return;
            }
            // Key order in the posted JSON follows HashMap iteration, e.g. a body such as
            // {"house_no":"H2","communityno":"C1","people_type":"100"}.
            Map map = new HashMap();
            map.put("communityno",communityno);
            map.put("house_no",house_no);
            map.put("people_type",people_type);

            EventBus.getDefault().post(new TransitionEvent(1,gson.toJson(map),""));//发送业主基本信息


        }else if (v.getId() == R.id.tv_community){
            if (TextUtils.isEmpty(province_no)){
                showToast("请选择省份");
                return;
            }
            if (TextUtils.isEmpty(city_no)){
                showToast("请选择城市");
                return;
            }

            // Community lookup sends province and city numbers under community_-prefixed keys and
            // reuses signCity, which hashes the body as data.
            Map map = new HashMap();
            map.put("community_provinceno",province_no);
            map.put("community_cityno",city_no);

            String timestemp = String.valueOf(System.currentTimeMillis());
            mPresenter.getCommunity(APPID,timestemp,signCity(APPID,timestemp,gson.toJson(map)),gson.toJson(map));//请求社区

        }else if (v.getId() == R.id.tv_province){
            String timestemp = String.valueOf(System.currentTimeMillis());
            mPresenter.getProvince(APPID,timestemp,sign(APPID,timestemp));//请求省份

        }else if (v.getId() == R.id.tv_city){
            if (TextUtils.isEmpty(province_no)){
                showToast("请选择省份");
                return;
            }
            Map map = new HashMap();
            map.put("province_no",province_no);

            String timestemp = String.valueOf(System.currentTimeMillis());
            mPresenter.getCity(APPID,timestemp,signCity(APPID,timestemp,gson.toJson(map)),gson.toJson(map));//请求城市
        }else if (v.getId() == R.id.tv_rollback){

            // Posts event code 0 with empty strings; no field in this fragment is reset.
            EventBus.getDefault().post(new TransitionEvent(0,"",""));
            
        }
    }

    /**
     * Signature for requests with no body: MD5 hex of appid=<id>&timestemp=<time>&key=<sign key>.
     * With appid a1 and time 1000 the hashed text begins appid=a1&timestemp=1000&key=. The field
     * order and the timestemp spelling are part of the hashed text, so changing either changes
     * every signature.
     */
    private String sign(String appid, String time) {
        StringBuilder builder  = new StringBuilder();
        builder.append("appid");
        builder.append("=");
        builder.append(appid);
        builder.append("&");
        builder.append("timestemp");
        builder.append("=");
        builder.append(time);
        builder.append("&");
        builder.append("key");
        builder.append("=");
        builder.append(SIGNKEY);
        return EncryptUtils.encryptMD5ToString(builder.toString());
    }

    /**
     * Same as sign with data=<body JSON> placed after appid; used for city and community lists.
     * The body must be exactly the string that is sent, since the digest covers it.
     */
    private String signCity(String appid, String time,String body) {
        StringBuilder builder  = new StringBuilder();
        builder.append("appid");
        builder.append("=");
        builder.append(appid);
        builder.append("&");
        builder.append("data");
        builder.append("=");
        builder.append(body);
        builder.append("&");
        builder.append("timestemp");
        builder.append("=");
        builder.append(time);
        builder.append("&");
        builder.append("key");
        builder.append("=");
        builder.append(SIGNKEY);
        return EncryptUtils.encryptMD5ToString(builder.toString());
    }

    /**
     * Building signature: communityno follows appid, then timestemp and key, with no data field
     * because the community number is the only parameter.
     */
    private String signBuilding(String appid, String communityno, String time) {
        StringBuilder builder  = new StringBuilder();
        builder.append("appid");
        builder.append("=");
        builder.append(appid);
        builder.append("&");
        builder.append("communityno");
        builder.append("=");
        builder.append(communityno);
        builder.append("&");
        builder.append("timestemp");
        builder.append("=");
        builder.append(time);
        builder.append("&");
        builder.append("key");
        builder.append("=");
        builder.append(SIGNKEY);
        return EncryptUtils.encryptMD5ToString(builder.toString());

    }

    /**
     * House signature hashes the fields in the order appid, communityno, data, timestemp, key.
     */
    private String signHouse(String appid, String communityno, String time, String data) {
        StringBuilder builder  = new StringBuilder();
        builder.append("appid");
        builder.append("=");
        builder.append(appid);
        builder.append("&");
        builder.append("communityno");
        builder.append("=");
        builder.append(communityno);
        builder.append("&");
        builder.append("data");
        builder.append("=");
        builder.append(data);
        builder.append("&");
        builder.append("timestemp");
        builder.append("=");
        builder.append(time);
        builder.append("&");
        builder.append("key");
        builder.append("=");
        builder.append(SIGNKEY);
        return EncryptUtils.encryptMD5ToString(builder.toString());
    }

    @Override
    public void getProvinceRes(List<Province> provinceList) {
        // Matches the stored provinceName against either a province name or a province number; the
        // first match wins.
        for (Province province : provinceList) {
            if (TextUtils.equals(provinceName,province.getProvince_name()) || TextUtils.equals(provinceName,province.getProvince_no())){//SelectCityFragment 传来的是省份编码
                province_no = province.getProvince_no();
                mProvince.setText(province.getProvince_name());
                break;
            }
        }
        // The city request goes out even when no province matched, using whatever province_no held
        // before, empty at start.
        Map map = new HashMap();
        map.put("province_no",province_no);
        String timestemp = String.valueOf(System.currentTimeMillis());
        mPresenter.getCity(APPID,timestemp,signCity(APPID,timestemp,gson.toJson(map)),gson.toJson(map));//请求城市
    }

    @Override
    public void getCityRes(List<City> cityList) {
        // Matches on city name only; with no match city_no stays as before and the community
        // request is still sent.
        for (City city : cityList) {
            if (TextUtils.equals(cityName,city.getCity_name())){
                city_no = city.getCity_no();
                break;
            }
        }
        Map map = new HashMap();
        map.put("community_provinceno",province_no);
        map.put("community_cityno",city_no);
        String timestemp = String.valueOf(System.currentTimeMillis());
        mPresenter.getCommunity(APPID,timestemp,signCity(APPID,timestemp,gson.toJson(map)),gson.toJson(map));//请求社区
    }

    @Override
    public void getCommunityRes(List<Community> communityList) {
        // An exact name match wins and stops the scan; otherwise the first community whose name
        // contains communityName is kept. Example: with communityName Garden and names North
        // Garden then Garden, the first gives a partial match and the second replaces it and
        // breaks.
        String matchedNo = null;
        for (Community community : communityList) {
            Log.e("===>",community.getCommunity_name().contains(communityName)+"");
            if (TextUtils.equals(community.getCommunity_name(), communityName)){
                matchedNo = community.getCommunity_no();
                break;
            }
            if (matchedNo == null && community.getCommunity_name().contains(communityName)){
                matchedNo = community.getCommunity_no();
            }

        }
        // With no match at all communityno stays unchanged, empty at start, so a building tap then
        // asks the user to pick a community.
        if (matchedNo != null) {
            communityno = matchedNo;
        }
    }

    @Override
    public void getBuildingRes(List<Building> buildingList) {
        // Shows the picker with the returned buildings, or a no-data toast if the list is empty.
        initBuildingPicker("选择楼栋",buildingList);
    }

    @Override
    public void getHouseRes(List<House> houseList) {
        // Shows the house picker, or a no-data toast if the list is empty.
        initHousePicker("选择房屋",houseList);
    }

    @Override
    public void insertPeopleRes(User user) {

    }

    @Override
    public void bindHouseRes(String msg) {

    }

    @Override
    public void postUserInfoRes(String result) {

    }

    @Override
    public void UpdatePeople(String people) {

    }
}
