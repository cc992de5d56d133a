/*
 * Presenter for the receiving-address editor: it validates the form fields, then adds, edits or
 * deletes an address through DataManager, and supplies the province–city–district tree for the
 * region picker. Each request is wrapped with the same RxUtils scheduler and event transformers
 * and registered with addSubscribe, and its result goes back to the view as a toast plus
 * success(). The region tree is read from the ACache entry "regionTree"; when that entry is
 * missing or cannot be turned into picker beans, query fetches the tree, rewrites the cache and
 * calls queryRegionTree again. The mRegionTreeFetched flag is the state those two methods share.
 */
package com.dortanor.zd_mall.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.RegionTreeEntity;
import com.dortanor.zd_mall.bean.api.DeleteAddressEvent;
import com.dortanor.zd_mall.contract.EditReceiveAddressContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.ACache;
import com.dortanor.zd_mall.utils.RegularUtils;
import com.dortanor.zd_mall.utils.RxUtils;
import com.dortanor.zd_mall.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class EditReceiveAddressPresenter extends BasePresenter<EditReceiveAddressContract.View, DataManager> implements EditReceiveAddressContract.Presenter {

    /**
     * True only while queryRegionTree runs from query's onNext, right after the fetched list was
     * cached. If that fresh cache also fails to convert, the flag stops the catch from starting
     * another fetch, which would repeat the same fetch, cache and fail cycle.
     */
    private boolean mRegionTreeFetched;

    @Inject
    public EditReceiveAddressPresenter(DataManager manager) {
        super(manager);
    }

    @Override
    public void deleteAddress(final String userReceiveAddressId) {
        // The DataManager call takes an array of ids, so the single id is wrapped in a one-element
        // array.
        addSubscribe(mDataManager.deleteShoppingAddress(new String[]{userReceiveAddressId})
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView, true) {
                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        // A DeleteAddressEvent carrying the removed id is posted on the default
                        // EventBus only when the response equals this fixed success text. The
                        // toast and success() follow whatever text came back.
                        if (TextUtils.equals(response, "操作成功")) {
                            EventBus.getDefault().post(new DeleteAddressEvent(userReceiveAddressId));
                        }
                        mView.showToast(response);
                        mView.success();
                    }
                }));
    }

    /**
     * Validation runs first, and any failed check shows a toast and sends no request. isDefault and
     * addressLabel are passed to the check but not tested, and lat and lng are sent as given.
     */
    @Override
    public void addshoppingAddress(String userReceiveName, String userReceiveTel, String province,
                                   String city, String region, String userReceiveAddress, String sex,
                                   String isDefault, String addressLabel,String lat,String lng) {
        // When checkParameters returns false it has already shown the reason as a toast, so the
        // method just stops here.
        if (!checkParameters(userReceiveName,userReceiveTel,province,city,region,userReceiveAddress,sex,isDefault,addressLabel))return;
        addSubscribe(mDataManager.addshoppingAddress(userReceiveName,userReceiveTel,province,city,region,userReceiveAddress,sex,isDefault,addressLabel,lng,lat)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView, true) {
                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        mView.showToast(response);
                        mView.success();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike editShoppingAddress, a failed add request also shows the
                        // exception message as a toast, after the base observer's own error
                        // handling.
                        super.onError(e);
                        mView.showToast(e.getMessage());
                    }
                }));
    }



    @Override
    public void editShoppingAddress(String userReceiveName, String userReceiveTel, String province,
                                    String city, String region, String userReceiveAddress, String sex,
                                    String isDefault, String addressLabel,String lat,String lng ,String id) {
        // This is the same validation as for adding. The address id is not checked here and goes
        // first in the request.
        if (!checkParameters(userReceiveName,userReceiveTel,province,city,region,userReceiveAddress,sex,isDefault,addressLabel))return;
        addSubscribe(mDataManager.editShoppingAddress(id,userReceiveName,userReceiveTel,province,city,region,userReceiveAddress,sex,isDefault,addressLabel,lng,lat)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView, true) {
                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        mView.showToast(response);
                        mView.success();
                    }
                }));

    }

    /**
     * Builds the picker tree from the cached JSON. If the cache is empty, or any exception is
     * thrown while parsing or walking a cache that was not just fetched, the tree is fetched
     * from the server instead.
     */
    @Override
    public void queryRegionTree() {
        // The cache is opened through the view's context, so mView must be attached when this
        // runs.
        final ACache aCache = ACache.get(mView.getContext());
        String regionTree = aCache.getAsString("regionTree");
        if (StringUtils.isNotEmpty(regionTree)){
            try {
                // TypeToken captures the generic List<RegionTreeEntity> type, which a class
                // literal cannot express, so Gson builds RegionTreeEntity elements.
                Type type = new TypeToken<List<RegionTreeEntity>>() {}.getType();
                List<RegionTreeEntity> list = new Gson().fromJson(regionTree, type);
                ArrayList<ProvinceBean> provinceBeans = new ArrayList<>();
                // Three nested loops copy the tree into picker beans: top-level entries become
                // provinces, their children become cities and grandchildren become districts, each
                // using code as id and keeping its name. Any deeper levels are ignored. For
                // example, one province with two cities of three districts each yields one
                // ProvinceBean, two CityBeans and six DistrictBeans.
                for (RegionTreeEntity province : list) {
                    ProvinceBean provinceBean = new ProvinceBean();
                    provinceBean.setId(province.getCode());
                    provinceBean.setName(province.getName());
                    ArrayList<CityBean> cityBeans = new ArrayList<>();
                    for (RegionTreeEntity city : province.getChildren()) {
                        CityBean cityBean = new CityBean();
                        cityBean.setId(city.getCode());
                        cityBean.setName(city.getName());
                        ArrayList<DistrictBean> districtBeans = new ArrayList<>();
                        for (RegionTreeEntity district : city.getChildren()) {
                            DistrictBean districtBean = new DistrictBean();
                            districtBean.setId(district.getCode());
                            districtBean.setName(district.getName());
                            districtBeans.add(districtBean);
                        }
                        cityBean.setCityList(districtBeans);
                        cityBeans.add(cityBean);
                    }
                    provinceBean.setCityList(cityBeans);
                    provinceBeans.add(provinceBean);
                }
                // The view is given the list only after the whole tree is built, so a failure
                // partway through sends it nothing.
                mView.setRegionTreeData(provinceBeans);
            } catch (Exception e) {
                // When the cache was just fetched, a failure is swallowed here, and the view then
                // receives no region data.
                if (!mRegionTreeFetched) {
                    query(aCache);
                }
            }
        } else {
            query(aCache);
        }
    }

    /**
     * 拉取地区树，写入缓存后重新加载
     */
    private void query(final ACache aCache) {
        addSubscribe(mDataManager.queryRegionTree().compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<List<RegionTreeEntity>>(mView) {
            @Override
            public void onNext(List<RegionTreeEntity> list) {
                super.onNext(list);
                // The list is stored as JSON, which is the same form queryRegionTree parses, so
                // the reload goes through the normal conversion path.
                aCache.put("regionTree", new Gson().toJson(list));
                // The flag is set only for the nested synchronous call and is cleared right after
                // it, so later calls of queryRegionTree can again refetch a bad cache.
                mRegionTreeFetched = true;
                queryRegionTree();
                mRegionTreeFetched = false;

            }
        }));
    }

    /**
     * 校验收货地址参数
     *
     */
    private boolean checkParameters(String userReceiveName,String userReceiveTel,String province, String city, String region,
                                    String userReceiveAddress, String sex,String isDefault,String addressLabel
                                    ) {
        // The checks run in this order and stop at the first failure, so only one toast is shown:
        // name, phone present, phone format, all three region parts, street address, sex. For
        // example, an empty name together with a malformed phone reports only the name.
        if (StringUtils.isEmpty(userReceiveName)) {
            mView.showToast(mView.getContext().getString(R.string.entry_please_input_contact));
            return false;
        }
        if (StringUtils.isEmpty(userReceiveTel)) {
            mView.showToast(mView.getContext().getString(R.string.register_please_input_phone_number));
            return false;
        }
        // The format test runs only after the emptiness test, so an empty number gets the "please
        // input" message rather than the format error.
        if (RegularUtils.isNotPhone(userReceiveTel)) {
            mView.showToast(mView.getContext().getString(R.string.register_phone_error));
            return false;
        }

        if (StringUtils.isEmpty(province)|| StringUtils.isEmpty(city)|| StringUtils.isEmpty(region)) {
            mView.showToast(mView.getContext().getString(R.string.check_city));
            return false;
        }
        if (StringUtils.isEmpty(userReceiveAddress)) {
            mView.showToast(mView.getContext().getString(R.string.entry_please_input_address));
            return false;
        }
        if (StringUtils.isEmpty(sex)) {
            mView.showToast(mView.getContext().getString(R.string.check_sex));
            return false;
        }
        return true;
    }



}
