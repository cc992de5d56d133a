/*
 * Passes estate server requests from callers to the injected HttpHelper. Each public method hands
 * its plain string arguments on unchanged and returns HttpHelper's Observable as is. It holds no
 * state besides that helper and adds no threading, caching or error handling, so subscription
 * scheduling and checking the BaseResponse fall to the caller. Dagger builds it through the
 * @Inject constructor.
 */
package com.dortanor.zd_estate.model;

import com.dortanor.zd_common.mvp.model.retrofit.BaseResponse;
import com.dortanor.zd_common.mvp.model.retrofit.EstateListRes;
import com.dortanor.zd_estate.bean.Building;
import com.dortanor.zd_estate.bean.City;
import com.dortanor.zd_estate.bean.Community;
import com.dortanor.zd_estate.bean.CommunityArea;
import com.dortanor.zd_estate.bean.CommunityCity;
import com.dortanor.zd_estate.bean.EstateCommunity;
import com.dortanor.zd_estate.bean.HomePeople;
import com.dortanor.zd_estate.bean.House;
import com.dortanor.zd_estate.bean.Province;
import com.dortanor.zd_estate.bean.QRCode;
import com.dortanor.zd_estate.bean.User;
import com.dortanor.zd_estate.model.http.HttpHelper;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class DataManager {
    /**
     * This is the only dependency; the constructor sets it once and every method uses it.
     */
    private HttpHelper mHttp;

    @Inject
    public DataManager(HttpHelper mHttp) {
        this.mHttp = mHttp;
    }

    /**
     * Nothing is sent until the returned Observable is subscribed, because Retrofit's RxJava
     * adapter defers the call until then.
     */
    public Observable<BaseResponse<List<Province>>> getProvince(String appid, String timestamp, String sign) {
        return mHttp.getProvince(appid, timestamp, sign);
    }

    public Observable<BaseResponse<List<City>>> getCity(String appid, String timestamp, String sign, String data) {
        return mHttp.getCity(appid, timestamp, sign, data);
    }

    public Observable<BaseResponse<List<Community>>> getCommunity(String appid, String timestamp, String sign, String data) {
        return mHttp.getCommunity(appid, timestamp, sign, data);
    }

    /**
     * All parameters are Strings, so the compiler cannot catch a swapped order. Here communityno
     * comes before timestamp, as it does in the five-argument methods below.
     */
    public Observable<BaseResponse<List<Building>>> getBuilding(String appid, String communityno,String timestamp,String sign) {
        return mHttp.getBuilding(appid,communityno,timestamp,sign);
    }

    public Observable<BaseResponse<List<House>>> getHouse(String appid, String communityno, String timestamp, String sign, String data) {
        return mHttp.getHouse(appid, communityno, timestamp, sign, data);
    }

    /**
     * insertPeople, UpdatePeople, bindHouse, getListByHouseNo and AddQrcodeKeys share this
     * signature and forward their arguments in the same order.
     */
    public Observable<BaseResponse<User>> insertPeople(String appid, String communityno, String timestamp, String sign, String data) {
        return mHttp.insertPeople(appid, communityno, timestamp, sign, data);
    }

    public Observable<BaseResponse<String>> UpdatePeople(String appid, String communityno, String timestamp, String sign, String data) {
        return mHttp.UpdatePeople(appid, communityno, timestamp, sign, data);
    }

    public Observable<BaseResponse<String>> bindHouse(String appid, String communityno, String timestamp, String sign, String data) {
        return mHttp.bindHouse(appid, communityno, timestamp, sign, data);
    }

    public Observable<BaseResponse<EstateListRes<HomePeople>>> getListByHouseNo(String appid, String communityno, String timestamp, String sign, String data) {
        return mHttp.getListByHouseNo(appid, communityno, timestamp, sign, data);
    }

    public Observable<BaseResponse<QRCode>> AddQrcodeKeys(String appid, String communityno, String timestamp, String sign, String data) {
        return mHttp.AddQrcodeKeys(appid, communityno, timestamp, sign, data);
    }

    /**
     * Only phone and data are passed; this call takes no appid, timestamp or sign.
     */
    public Observable<BaseResponse<String>> postUserInfo(String phone, String data) {
        return mHttp.postUserInfo(phone, data);
    }

    /**
     * This method and the three after it take no signing values and map to the GET endpoints that
     * carry the header_extend header.
     */
    public Observable<BaseResponse<List<CommunityCity>>> queryNode() {
        return mHttp.queryNode();
    }

    public Observable<BaseResponse<List<CommunityArea>>> queryArea(String city) {
        return mHttp.queryArea(city);
    }

    public Observable<BaseResponse<List<EstateCommunity>>> queryCommunity(String code) {
        return mHttp.queryCommunity(code);
    }

    public Observable<BaseResponse<String>> remoteOpen(String memberId) {
        return mHttp.remoteOpen(memberId);
    }
}
