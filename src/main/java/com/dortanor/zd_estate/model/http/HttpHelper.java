/*
 * Turns the string arguments from DataManager into request bodies and issues the matching
 * ApiService call. For the POST endpoints it asks PacketsHelper for a Map and passes that Map as
 * the @Body, which Retrofit serializes with its configured converter. The GET endpoints pass their
 * single argument straight through. Both collaborators are injected through the package-private
 * constructor and are never reassigned.
 */
package com.dortanor.zd_estate.model.http;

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
import com.dortanor.zd_estate.model.ApiService;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class HttpHelper {
    private ApiService mApis;
    private PacketsHelper mPackets;

    /**
     * The constructor is package-private, so code outside this package gets instances from Dagger
     * through HttpHelper_Factory rather than constructing them directly.
     */
    @Inject
    HttpHelper(ApiService mApis, PacketsHelper mPackets) {
        this.mApis = mApis;
        this.mPackets = mPackets;
    }

    public Observable<BaseResponse<List<Province>>> getProvince(String appid, String timestamp, String sign) {
        return mApis.getProvince(mPackets.getProvince(appid, timestamp, sign));
    }

    public Observable<BaseResponse<List<City>>> getCity(String appid, String timestamp, String sign, String data) {
        return mApis.getCity(mPackets.getCity(appid, timestamp, sign, data));
    }

    /**
     * The body is built by getCity, so it holds the keys appid, timestemp, sign and data, the same
     * keys as the city request.
     */
    public Observable<BaseResponse<List<Community>>> getCommunity(String appid, String timestamp, String sign, String data) {
        return mApis.getCommunity(mPackets.getCity(appid, timestamp, sign, data));
    }

    /**
     * The packet method takes communityno before timestamp, the same order as this method's own
     * parameters.
     */
    public Observable<BaseResponse<List<Building>>> getBuilding(String appid, String communityno, String timestamp, String sign) {
        return mApis.getBuilding(mPackets.getBuilding(appid, communityno, timestamp, sign));
    }

    public Observable<BaseResponse<List<House>>> getHouse(String appid, String communityno, String timestamp, String sign, String data) {
        return mApis.getHouse(mPackets.getHouse(appid, communityno, timestamp, sign, data));
    }

    public Observable<BaseResponse<User>> insertPeople(String appid, String communityno, String timestamp, String sign, String data) {
        // This method and the four after it reuse getHouse, so every one of these bodies carries
        // the five keys appid, timestemp, sign, communityno and data. Only the endpoint tells
        // these requests apart.
        return mApis.insertPeople(mPackets.getHouse(appid, communityno, timestamp, sign, data));
    }

    public Observable<BaseResponse<String>> UpdatePeople(String appid, String communityno, String timestamp, String sign, String data) {
        return mApis.UpdatePeople(mPackets.getHouse(appid, communityno, timestamp, sign, data));
    }

    public Observable<BaseResponse<String>> bindHouse(String appid, String communityno, String timestamp, String sign, String data) {
        return mApis.bindHouse(mPackets.getHouse(appid, communityno, timestamp, sign, data));
    }

    public Observable<BaseResponse<EstateListRes<HomePeople>>> getListByHouseNo(String appid, String communityno, String timestamp, String sign, String data) {
        return mApis.getListByHouseNo(mPackets.getHouse(appid, communityno, timestamp, sign, data));
    }

    public Observable<BaseResponse<QRCode>> AddQrcodeKeys(String appid, String communityno, String timestamp, String sign, String data) {
        return mApis.AddQrcodeKeys(mPackets.getHouse(appid, communityno, timestamp, sign, data));
    }

    /**
     * The body holds only the keys phone and data.
     */
    public Observable<BaseResponse<String>> postUserInfo(String phone, String data) {
        return mApis.postUserInfo(mPackets.postUserInfo(phone, data));
    }

    /**
     * No body is built here. queryNode, queryArea, queryCommunity and remoteOpen forward their
     * argument, if they have one, directly to the service.
     */
    public Observable<BaseResponse<List<CommunityCity>>> queryNode() {
        return mApis.queryNode();
    }

    public Observable<BaseResponse<List<CommunityArea>>> queryArea(String city) {
        return mApis.queryArea(city);
    }

    public Observable<BaseResponse<List<EstateCommunity>>> queryCommunity(String code) {
        return mApis.queryCommunity(code);
    }

    public Observable<BaseResponse<String>> remoteOpen(String memberId) {
        return mApis.remoteOpen(memberId);
    }
}
