/*
 * Drives a community and house picker. It loads provinces, cities, communities, buildings and
 * houses, registers a person, binds a person to a house, posts user info and updates a person, and
 * hands each result to a matching CommunityContract.View callback. Every method except bindHouse
 * goes through DataManager, using RxHelper transformers, a filter that drops results when mView is
 * null, and a BaseObserver passed to addSubscribe. bindHouse instead sends its own JSON POST with
 * OkGo and parses the reply itself. So it is not registered with addSubscribe, and its callbacks
 * check mView directly.
 */
package com.dortanor.zd_estate.presenter;

import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.dortanor.zd_common.mvp.model.retrofit.BaseResponse;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_estate.bean.Building;
import com.dortanor.zd_estate.bean.City;
import com.dortanor.zd_estate.bean.Community;
import com.dortanor.zd_estate.bean.House;
import com.dortanor.zd_estate.bean.Province;
import com.dortanor.zd_estate.bean.User;
import com.dortanor.zd_estate.contract.CommunityContract;
import com.dortanor.zd_estate.model.DataManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CommunityPresenter extends BasePresenter<CommunityContract.View, DataManager>
        implements CommunityContract.Presenter {

    @Inject
    public CommunityPresenter(DataManager dataManager) {
        super(dataManager);
    }

    /**
     * Unlike getCity, getCommunity and getHouse, this lookup takes no data string, only the
     * signature fields.
     */
    @Override
    public void getProvince(String appId, String timestamp, String sign) {
        addSubscribe(mDataManager.getProvince(appId, timestamp, sign)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(result -> mView != null)
                .subscribeWith(new BaseObserver<List<Province>>(mView) {
                    @Override
                    public void onNext(List<Province> provinces) {
                        super.onNext(provinces);
                        mView.getProvinceRes(provinces);
                    }
                }));
    }

    /**
     * The data string is passed to DataManager unchanged; nothing here builds or checks it.
     */
    @Override
    public void getCity(String appId, String timestamp, String sign, String data) {
        addSubscribe(mDataManager.getCity(appId, timestamp, sign, data)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(result -> mView != null)
                .subscribeWith(new BaseObserver<List<City>>(mView) {
                    @Override
                    public void onNext(List<City> cities) {
                        super.onNext(cities);
                        mView.getCityRes(cities);
                    }
                }));
    }

    @Override
    public void getCommunity(String appId, String timestamp, String sign, String data) {
        addSubscribe(mDataManager.getCommunity(appId, timestamp, sign, data)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(result -> mView != null)
                .subscribeWith(new BaseObserver<List<Community>>(mView) {
                    @Override
                    public void onNext(List<Community> communities) {
                        super.onNext(communities);
                        mView.getCommunityRes(communities);
                    }
                }));
    }

    /**
     * Buildings are requested by communityno alone, with no data string.
     */
    @Override
    public void getBuilding(String appId, String communityno, String timestamp, String sign) {
        addSubscribe(mDataManager.getBuilding(appId, communityno, timestamp, sign)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(result -> mView != null)
                .subscribeWith(new BaseObserver<List<Building>>(mView) {
                    @Override
                    public void onNext(List<Building> buildings) {
                        super.onNext(buildings);
                        mView.getBuildingRes(buildings);
                    }
                }));
    }

    /**
     * Needs both communityno and a data string; the decoded House list goes straight to
     * getHouseRes.
     */
    @Override
    public void getHouse(String appId, String communityno, String timestamp, String sign, String data) {
        addSubscribe(mDataManager.getHouse(appId, communityno, timestamp, sign, data)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(result -> mView != null)
                .subscribeWith(new BaseObserver<List<House>>(mView) {
                    @Override
                    public void onNext(List<House> houses) {
                        super.onNext(houses);
                        mView.getHouseRes(houses);
                    }
                }));
    }

    /**
     * Same request as AddFamilyPresenter.insertPeople; the returned User goes to insertPeopleRes.
     */
    @Override
    public void insertPeople(String appId, String communityno, String timestamp, String sign, String data) {
        addSubscribe(mDataManager.insertPeople(appId, communityno, timestamp, sign, data)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(result -> mView != null)
                .subscribeWith(new BaseObserver<User>(mView) {
                    @Override
                    public void onNext(User user) {
                        super.onNext(user);
                        mView.insertPeopleRes(user);
                    }
                }));
    }

    /**
     * Builds the request body here instead of calling DataManager.bindHouse, so the map keys below
     * become the JSON field names that are sent.
     */
    @Override
    public void bindHouse(String appId, String communityno, String timestamp, String sign, String data) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", appId);
        // The key is written timestemp, not timestamp; renaming any key here changes the field
        // name in the posted JSON.
        params.put("timestemp", timestamp);
        params.put("sign", sign);
        params.put("communityno", communityno);
        params.put("data", data);
        // For example, with appId "a" and data "d" the body is a JSON object holding appid "a",
        // data "d" and the other three keys. They appear in HashMap order, which is not fixed.
        String dataJson = GsonUtils.toJson(params);
        // tag(this) labels the request with this presenter so OkGo can cancel it by tag. The URL
        // is hard-coded rather than taken from DataManager.
        OkGo.<String>post("https://faceopenapi.ymiot.net/api/People/BindRelPeopleHouse")
                .tag(this)
                .upJson(dataJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // OkGo callbacks sit outside any Rx chain, so the mView null check that
                        // the other methods get from filter is done by hand.
                        if (mView == null) {
                            return;
                        }
                        // The body is parsed into the shared BaseResponse wrapper, and a null
                        // parse result shows a fixed error toast.
                        BaseResponse baseResponse = GsonUtils.fromJson(response.body(), BaseResponse.class);
                        if (baseResponse == null) {
                            mView.showToast("数据异常");
                            return;
                        }
                        // Code 1 counts as success, and the view gets a fixed success text rather
                        // than any server data. Any other code shows the server's msg as a toast.
                        if (baseResponse.getCode() == 1) {
                            mView.bindHouseRes("绑定成功");
                        } else {
                            mView.showToast(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only the toast needs a view; the two log lines below run whether or not
                        // mView is null.
                        if (mView != null) {
                            mView.showToast("BindRelPeopleHouse Error!" + response.message());
                        }
                        Log.e("===>", "error: " + response.message());
                        Log.e("===>", "error: " + response.getException().getMessage());
                    }
                });
    }

    /**
     * Same request as AddFamilyPresenter.postUserInfo, delivered to postUserInfoRes.
     */
    @Override
    public void postUserInfo(String phone, String data) {
        addSubscribe(mDataManager.postUserInfo(phone, data)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(result -> mView != null)
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.postUserInfoRes(s);
                    }
                }));
    }

    /**
     * The view callback has the same name as this method and receives the decoded String.
     */
    @Override
    public void UpdatePeople(String appId, String communityno, String timestamp, String sign, String data) {
        addSubscribe(mDataManager.UpdatePeople(appId, communityno, timestamp, sign, data)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(result -> mView != null)
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String result) {
                        // Passes the result straight to the view without calling super.onNext
                        // first, unlike the other BaseObserver handlers in this class.
                        mView.UpdatePeople(result);
                    }
                }));
    }

}
