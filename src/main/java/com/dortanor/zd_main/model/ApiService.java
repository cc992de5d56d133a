/*
 * Retrofit interface for the main module's three GET calls, each returned as an RxJava Observable
 * wrapping a BaseResponse. Every call sends a header_extend header set to either news or estate.
 */
package com.dortanor.zd_main.model;

import com.dortanor.zd_common.bean.AdBean;
import com.dortanor.zd_common.bean.AppVersionEntity;
import com.dortanor.zd_common.mvp.model.retrofit.BaseResponse;
import com.dortanor.zd_main.bean.OwnerCenter;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface ApiService {

    /**
     * versionType fills the path segment; MainPresenter passes 3.
     */
    @GET("setup/version/{versionType}")
    @Headers("header_extend:news")
    Observable<BaseResponse<AppVersionEntity>> getAppVersion(@Path("versionType") String versionType);

    @GET("advert/list/{advertType}")
    @Headers("header_extend:news")
    Observable<BaseResponse<List<AdBean>>> getAdInfo(@Path("advertType") String advertType);

    /*******业主中心*******/
    @GET("owner/house/list")
    @Headers("header_extend:estate")
    Observable<BaseResponse<List<OwnerCenter>>> getUserInfo();
}
