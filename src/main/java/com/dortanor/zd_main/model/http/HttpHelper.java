/*
 * Network layer behind DataManager: each method calls the matching ApiService endpoint and returns
 * the Observable as it is. Dagger supplies ApiService and PacketsHelper through the
 * package-private constructor, which HttpHelper_Factory calls.
 */
package com.dortanor.zd_main.model.http;

import com.dortanor.zd_common.bean.AdBean;
import com.dortanor.zd_common.bean.AppVersionEntity;
import com.dortanor.zd_common.mvp.model.retrofit.BaseResponse;
import com.dortanor.zd_main.bean.OwnerCenter;
import com.dortanor.zd_main.model.ApiService;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class HttpHelper {
    private ApiService mApis;
    private PacketsHelper mPackets;

    /**
     * Package-private, so code outside this package gets instances from Dagger or the generated
     * factory.
     */
    @Inject
    HttpHelper(
            ApiService mApis,
            PacketsHelper mPackets
    ) {
        this.mApis = mApis;
        this.mPackets = mPackets;
    }

    public Observable<BaseResponse<AppVersionEntity>> getAppVersion(String versionType) {
        return mApis.getAppVersion(versionType);
    }

    public Observable<BaseResponse<List<AdBean>>> getAdInfo(String advertType) {
        return mApis.getAdInfo(advertType);
    }

    public Observable<BaseResponse<List<OwnerCenter>>> getUserInfo() {
        return mApis.getUserInfo();
    }
}
