/*
 * Presenter for the merchant entry application form: it loads the province–city–district tree for
 * the region picker and submits the application after checking its fields. The tree is read from
 * the ACache entry "regionTree" and copied into picker beans. When that entry is missing or cannot
 * be converted, the tree is fetched through DataManager and its JSON is only written to the cache,
 * so the view gets the tree on a later call of queryRegionTree. applyPlatform validates with
 * checkParameters, then sends the request and hands the returned number to the view as a string.
 */
package com.dortanor.zd_mall.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.RegionTreeEntity;
import com.dortanor.zd_mall.contract.EntryContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.ACache;
import com.dortanor.zd_mall.utils.RegularUtils;
import com.dortanor.zd_mall.utils.RxUtils;
import com.dortanor.zd_mall.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EntryPresenter extends BasePresenter<EntryContract.View, DataManager> implements EntryContract.Presenter {

    @Inject
    public EntryPresenter(DataManager manager) {
        super(manager);
    }

    @Override
    public void queryRegionTree() {
        // The cache is read through the view's context, so mView must be attached when this runs.
        final ACache aCache = ACache.get(mView.getContext());
        String regionTree = aCache.getAsString("regionTree");
        if (StringUtils.isNotEmpty(regionTree)) {
            try {
                // the cache holds the plain region list written below
                Type type = new TypeToken<List<RegionTreeEntity>>() {}.getType();
                List<RegionTreeEntity> list = new Gson().fromJson(regionTree, type);
                ArrayList<ProvinceBean> provinceBeans = new ArrayList<>();
                // Top-level entries become provinces, their children become cities and
                // grandchildren become districts, each taking code as id and keeping its name. A
                // null children list throws here, and control lands in the catch below.
                for (RegionTreeEntity province: list) {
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
                // The view is updated only after the whole tree has been built.
                mView.setRegionTreeData(provinceBeans);
            } catch (Exception e) {
                // Any exception while parsing or walking the cache, such as malformed JSON or a
                // null list, replaces the entry with a fresh fetch. Its onNext only stores the
                // result and does not reload, so nothing reaches the view in this call.
                addSubscribe(mDataManager.queryRegionTree().compose(RxUtils.rxScheduler())
                        .compose(RxUtils.handleEvent()).subscribeWith(
                                new BaseObserver<List<RegionTreeEntity>>(mView) {
                                    @Override
                                    public void onNext(List<RegionTreeEntity> regionList) {
                                        super.onNext(regionList);
                                        aCache.put("regionTree", new Gson().toJson(regionList));
                                    }
                                }));
            }
        } else {
            // With no cached entry, the fetch only fills the cache for the next call.
            addSubscribe(mDataManager.queryRegionTree().compose(RxUtils.rxScheduler())
                    .compose(RxUtils.handleEvent()).subscribeWith(
                    new BaseObserver<List<RegionTreeEntity>>(mView) {
                        @Override
                        public void onNext(List<RegionTreeEntity> regionList) {
                            super.onNext(regionList);
                            aCache.put("regionTree", new Gson().toJson(regionList));
                        }
                    }));
        }
    }

    @Override
    public void applyPlatform(final String contact, String mobile, String province, String city,
                              String district, String address, String remark) {
        // A false result has already shown its toast, so no request is sent.
        if (!checkParameters(contact,mobile,province,city,district,address,remark))return;
        addSubscribe(mDataManager.applyPlatform(contact,mobile,province,city,district,address,remark)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<Integer>(mView, true) {
                    @Override
                    public void onNext(Integer integer) {
                        super.onNext(integer);
                        mView.showToast(mView.getContext().getString(R.string.apply_success));
                        // The Integer from the server reaches the view as text; for example, 42 is
                        // passed as "42".
                        mView.success(String.valueOf(integer));
                    }
                }));

    }

    /**
     * 校验入驻申请参数
     *
     */
    private boolean checkParameters(String contact, String mobile, String province, String city, String district,
                                    String address, String remark) {
        // The first failure wins and shows one toast, checked in this order: contact, phone
        // present, phone format, region parts, address. remark is passed in but never tested, so
        // it may be empty.
        if (StringUtils.isEmpty(contact)) {
            mView.showToast(mView.getContext().getString(R.string.entry_please_input_contact));
            return false;
        }
        if (StringUtils.isEmpty(mobile)) {
            mView.showToast(mView.getContext().getString(R.string.register_please_input_phone_number));
            return false;
        }
        if (RegularUtils.isNotPhone(mobile)) {
            mView.showToast(mView.getContext().getString(R.string.register_phone_error));
            return false;
        }

        // All three region parts must be filled. A missing district fails with the same city
        // message as a missing province.
        if (StringUtils.isEmpty(province)|| StringUtils.isEmpty(city)|| StringUtils.isEmpty(district)) {
            mView.showToast(mView.getContext().getString(R.string.check_city));
            return false;
        }
        if (StringUtils.isEmpty(address)) {
            mView.showToast(mView.getContext().getString(R.string.entry_please_input_address));
            return false;
        }
        return true;
    }
}
