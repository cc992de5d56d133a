/*
 * Data entry point that the main presenter uses. Each method forwards unchanged to HttpHelper and
 * returns its Observable, so no caching, scheduling or unwrapping happens here; the caller applies
 * those. Dagger constructs it with the injected HttpHelper.
 */
package com.dortanor.zd_main.model;

import com.dortanor.zd_common.bean.AdBean;
import com.dortanor.zd_common.bean.AppVersionEntity;
import com.dortanor.zd_common.mvp.model.retrofit.BaseResponse;
import com.dortanor.zd_main.bean.OwnerCenter;
import com.dortanor.zd_main.model.http.HttpHelper;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class DataManager {

    private HttpHelper mHttp;

    @Inject
    public DataManager(HttpHelper mHttp) {
        this.mHttp = mHttp;
    }

    public Observable<BaseResponse<AppVersionEntity>> getAppVersion(String versionType) {
        return mHttp.getAppVersion(versionType);
    }

    public Observable<BaseResponse<List<AdBean>>> getAdInfo(String advertType) {
        return mHttp.getAdInfo(advertType);
    }

    public Observable<BaseResponse<List<OwnerCenter>>> getUserInfo() {
        return mHttp.getUserInfo();
    }
}
