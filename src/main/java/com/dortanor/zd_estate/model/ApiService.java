/*
 * Declares the Retrofit HTTP endpoints of the estate module, each returning an RxJava Observable
 * that emits the server's BaseResponse wrapper around the typed payload. The first group posts a
 * free-form body object to DataItem, Building, House, People and PeopleKeys paths. The second
 * group carries a fixed header_extend header and passes values as query or path parameters instead
 * of a body. Retrofit resolves every relative path against the base URL set where the service is
 * built.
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

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Description: API service
 */
public interface ApiService {

    //获取省
    @POST("DataItem/GetProvince")
    Observable<BaseResponse<List<Province>>> getProvince(@Body Object object);

    //获取城市
    @POST("DataItem/GetCity")
    Observable<BaseResponse<List<City>>> getCity(@Body Object object);

    //获取小区
    @POST("DataItem/GetCommunityByCity")
    Observable<BaseResponse<List<Community>>> getCommunity(@Body Object object);

    //获取楼栋
    @POST("Building/GetBuildingByCommunityNo")
    Observable<BaseResponse<List<Building>>> getBuilding(@Body Object object);

    //获取房间
    @POST("House/GetHouseByBuildingNo")
    Observable<BaseResponse<List<House>>> getHouse(@Body Object object);

    //用户注册
    @POST("People/InsertPeople")
    Observable<BaseResponse<User>> insertPeople(@Body Object object);

    //修改用户信息
    @POST("People/UpdatePeople")
    Observable<BaseResponse<String>> UpdatePeople(@Body Object object);

    //用户绑定房间
    @POST("People/BindRelPeopleHouse")
    Observable<BaseResponse<String>> bindHouse(@Body Object object);

    //业主列表
    @POST("People/GetListByHouseNo")
    Observable<BaseResponse<EstateListRes<HomePeople>>> getListByHouseNo(@Body Object object);

    //添加二维码钥匙
    @POST("PeopleKeys/AddQrcodeKeys")
    Observable<BaseResponse<QRCode>> AddQrcodeKeys(@Body Object object);



    /**
     * Unlike the body-only posts above, this call carries a header_extend header set to news,
     * while the GET calls below carry estate.
     */
    @POST("app/doorUserInfo")
    @Headers("header_extend:news")
    Observable<BaseResponse<String>> postUserInfo(@Body Object object);

    /**
     * Takes no parameters and expects a list of CommunityCity entries.
     */
    @GET("area/queryNode")
    @Headers("header_extend:estate")
    Observable<BaseResponse<List<CommunityCity>>> queryNode();

    /**
     * The city argument is appended as the city query parameter, and Retrofit leaves the parameter
     * out when the value is null.
     */
    @GET("area/listcity")
    @Headers("header_extend:estate")
    Observable<BaseResponse<List<CommunityArea>>> queryArea(@Query("city") String city);

    /**
     * The code argument is sent as the code query parameter.
     */
    @GET("estate/estateList")
    @Headers("header_extend:estate")
    Observable<BaseResponse<List<EstateCommunity>>> queryCommunity(@Query("code") String code);

    /**
     * Retrofit URL-encodes memberId into the path segment and throws IllegalArgumentException if
     * it is null.
     */
    @GET("accessControll/remoteOpen/{memberId}")
    @Headers("header_extend:estate")
    Observable<BaseResponse<String>> remoteOpen(@Path("memberId") String memberId);
}
