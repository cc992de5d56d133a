/*
 * Shows a form for adding or editing a receive address, with the mode chosen by the "name" intent
 * extra, and saves it through the injected presenter. In edit mode the form is filled from the
 * AddressEntity under "key2" and a delete action is shown. Tapping the region text loads the
 * region tree once through the presenter, which calls setRegionTreeData to open the city picker;
 * the picked ids and city name are kept in fields. The save button geocodes the city and detailed
 * address with the Baidu GeoCoder. Only in that callback are the form values gathered and passed
 * to the presenter's add or edit method, and success() then closes the screen.
 */
package com.dortanor.zd_mall.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.jakewharton.rxbinding2.view.RxView;
import com.kyleduo.switchbutton.SwitchButton;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.AddressEntity;
import com.dortanor.zd_mall.citypicker.MJDCityPicker;
import com.dortanor.zd_mall.contract.EditReceiveAddressContract;
import com.dortanor.zd_mall.di.DaggerMallComponent;
import com.dortanor.zd_mall.presenter.EditReceiveAddressPresenter;
import com.dortanor.zd_mall.widget.SearchToolbar;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class EditReceiveAddressActivity extends BaseActivity<EditReceiveAddressPresenter> implements EditReceiveAddressContract.View, View.OnClickListener {


    SearchToolbar toolbar;
    RadioGroup mSexGroup;
    RadioGroup mLabelGroup;
    EditText mName;
    EditText mPhone;
    TextView mAddressCity;
    EditText mAddress;
    SwitchButton mSwitchDefault;
    RadioButton mLabelCompany;
    RadioButton mLabelHome;
    Button mBtnSave;
    TextView mDelete;
    /**
     * "edit" selects edit mode; any other value, including null when the extra is absent, means
     * add mode.
     */
    private String type;
    String mCity;
    /**
     * Set only in edit mode and null when adding, which the save check treats as having no stored
     * city.
     */
    private AddressEntity addressEntity;
    private MJDCityPicker cityPicker;
    /**
     * Cached region tree, so later taps reopen the picker without querying the presenter again.
     */
    private ArrayList<ProvinceBean> provinceBeanArrayList;
    /**
     * Region codes sent on save; they are seeded from the entity when editing and overwritten by
     * each picker selection.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    /**
     * Coordinates as strings, set from the last geocode result that carried a location.
     */
    private String latitude;
    private String longitude;
    /**
     * City name from the picker; when non-empty it is used instead of the entity's city as the
     * geocode keyword.
     */
    private String mSelcetCity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_receive_address;
    }

    @Override
    protected void viewInject() {
        // Builds the mall component on top of the app component and injects this activity, which
        // supplies mPresenter through EditReceiveAddressActivity_MembersInjector.
        DaggerMallComponent.builder().appComponent(getAppComponent()).build().inject(EditReceiveAddressActivity.this);
    }

    @Override
    protected void initView() {
        toolbar = (SearchToolbar) findViewById(R.id.toolbar);
        mSexGroup = (RadioGroup) findViewById(R.id.sex_group);
        mLabelGroup = (RadioGroup) findViewById(R.id.label_group);
        mName = (EditText) findViewById(R.id.et_name);
        mPhone = (EditText) findViewById(R.id.et_tel);
        mAddressCity = (TextView) findViewById(R.id.tv_address);
        mDelete = (TextView) findViewById(R.id.tv_delete);
        mAddress = (EditText) findViewById(R.id.et_address);
        mSwitchDefault = (SwitchButton) findViewById(R.id.switch_default);
        mLabelHome = (RadioButton) findViewById(R.id.label_home);
        mLabelCompany = (RadioButton) findViewById(R.id.label_company);
        mBtnSave = (Button) findViewById(R.id.bt_address_save);
        // Only the delete and region views go through onClick; the save button is handled by the
        // RxBinding subscription in initListener.
        mDelete.setOnClickListener(this);
        mAddressCity.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

        type = getIntent().getStringExtra("name");
        int position = getIntent().getIntExtra("key3", 0);
        if (TextUtils.equals(type, "edit")) {
            toolbar.setMidText(getString(R.string.title_edit_address));
            mDelete.setVisibility(View.VISIBLE);
            addressEntity = getIntent().getParcelableExtra("key2");
            // initData must run after addressEntity is read, since every field it fills comes from
            // that entity.
            initData();

        } else {
            toolbar.setMidText(getString(R.string.title_add_address));
        }
        // The save listener is registered in both modes.
        initListener();
    }

    private void initData() {
        mName.setText(addressEntity.getFullName());
        // Only FEMALE is checked here; any other sex value leaves the group as the layout set it.
        if (TextUtils.equals(addressEntity.getSex().getName(), "FEMALE"))
            mSexGroup.check(R.id.sex_female);
        mPhone.setText(addressEntity.getPhone());
        // Seeding the codes means an edit that never reopens the picker saves the original region.
        provinceId = addressEntity.getProvinceCode();
        cityId = addressEntity.getCityCode();
        districtId = addressEntity.getCountyCode();
        // Province, city and county are joined with no separator, the same form the picker writes
        // on selection.
        mAddressCity.setText(addressEntity.getProvince() + addressEntity.getCity() + addressEntity.getCounty());
        mAddress.setText(addressEntity.getAddress());
        // A label other than HOME or COMPANY leaves the label group untouched.
        if (TextUtils.equals(addressEntity.getAddressLabel().getName(), "HOME")) {
            mLabelGroup.check(R.id.label_home);

        } else if (TextUtils.equals(addressEntity.getAddressLabel().getName(), "COMPANY")) {
            mLabelGroup.check(R.id.label_company);

        }
        // Only "Y" turns the default switch on.
        if (TextUtils.equals(addressEntity.getDefaultAddressFlag().getName(), "Y")) {
            setmSwitchDefaultAddress();
        }
    }

    private void initListener() {
        // throttleFirst keeps the first click and drops any more within 2000 ms, so quick repeated
        // taps start one geocode and save. The subscription is handed to the presenter through
        // addRxBindingSubscribe.
        mPresenter.addRxBindingSubscribe(RxView.clicks(mBtnSave).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Checks run in order: an empty detail aborts, a picked city wins, otherwise
                    // the entity's city is needed. When adding with text typed but no region
                    // picked, addressEntity is null, so the city-empty toast shows and nothing is
                    // saved.
                    if (TextUtils.isEmpty(mAddress.getText())) {
                        showToast("详细地址不能为空");
                        return;
                    } else if (!TextUtils.isEmpty(mSelcetCity)) {
                        getGeoCoder(mSelcetCity, mAddress.getText().toString());
                    } else if (addressEntity == null || TextUtils.isEmpty(addressEntity.getCity())) {
                        showToast("城市信息为空");
                        return;
                    } else {
                        getGeoCoder(addressEntity.getCity(), mAddress.getText().toString());
                    }
                }));

    }

    private void setmSwitchDefaultAddress() {
        mSwitchDefault.setChecked(true);
    }

    @Override
    public void success() {
        // Result code 1 tells the caller a save or delete completed before the screen closes.
        setResult(1);
        onBackPressed();
    }

    @Override
    public void setRegionTreeData(ArrayList<ProvinceBean> provinceBeanArrayList) {
        this.provinceBeanArrayList = provinceBeanArrayList;
        cityPicker = new MJDCityPicker();
        cityPicker.init(this, provinceBeanArrayList);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // A selection overwrites all three codes and the city name, which then drives the
                // geocode keyword on save.
                provinceId = province.getId();
                cityId = city.getId();
                mSelcetCity = city.getName();
                districtId = district.getId();
                String mSelectCodeStr = province.getName() +
                        city.getName() + district.getName();
                mAddressCity.setText(mSelectCodeStr);
            }

            @Override
            public void onCancel() {

            }
        });
        cityPicker.showCityPicker();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_address) {
            if (provinceBeanArrayList != null) {
                setRegionTreeData(provinceBeanArrayList);
            } else {
                // The presenter answers through setRegionTreeData, which caches the list for later
                // taps.
                mPresenter.queryRegionTree();
            }
        } else if (id == R.id.tv_delete) {
            // The delete view is made visible only in edit mode, where addressEntity has been set.
            mPresenter.deleteAddress(String.valueOf(addressEntity.getUserReceiveAddressId()));
        }

    }

    /**
     * Geocoding is asynchronous, so the add or edit request is sent only from the result callback,
     * not when this method returns.
     */
    public void getGeoCoder(String keyword, String address)  {
        // 地址转坐标后保存（新增或编辑）
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // Each save uses its own GeoCoder, so it is destroyed as soon as its one result
                // arrives.
                geoCoder.destroy();
                // When no location is found, latitude and longitude keep their earlier values,
                // which are null on a first save.
                if (result.getLocation() != null) {
                    latitude = String.valueOf(result.getLocation().latitude);
                    longitude = String.valueOf(result.getLocation().longitude);
                }
                // Sex falls back to MALE unless female is checked, the label to OTHER when neither
                // home nor company is checked, and the default flag is "Y" or "N".
                String sex = mSexGroup.getCheckedRadioButtonId() == R.id.sex_female ? "FEMALE" : "MALE";
                String label = mLabelHome.isChecked() ? "HOME" : mLabelCompany.isChecked() ? "COMPANY" : "OTHER";
                String isDefault = mSwitchDefault.isChecked() ? "Y" : "N";
                // Edit mode also passes the stored address id so the existing record is updated.
                if (TextUtils.equals(type, "edit")) {
                    mPresenter.editShoppingAddress(mName.getText().toString(), mPhone.getText().toString(), provinceId, cityId, districtId,
                            address, sex, isDefault, label, latitude, longitude, addressEntity.getUserReceiveAddressId());
                } else {
                    mPresenter.addshoppingAddress(mName.getText().toString(), mPhone.getText().toString(), provinceId, cityId, districtId,
                            address, sex, isDefault, label, latitude, longitude);
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            }
        });
        geoCoder.geocode(new GeoCodeOption().city(keyword).address(address));
    }
}
