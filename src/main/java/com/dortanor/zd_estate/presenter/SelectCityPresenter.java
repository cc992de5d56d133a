/*
 * Fetches three levels of location data for picking a community: cities via queryNode, areas for a
 * city code, and communities for an area code. Each call is independent and sends its list to its
 * own show method on SelectCityContract.View. Nothing here stores a selection or chains one
 * request into the next, so the caller supplies each code. All three use RxHelper transformers, a
 * filter that drops results when mView is null, and a BaseObserver built with a second argument of
 * true.
 */
package com.dortanor.zd_estate.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_estate.bean.CommunityArea;
import com.dortanor.zd_estate.bean.CommunityCity;
import com.dortanor.zd_estate.bean.EstateCommunity;
import com.dortanor.zd_estate.contract.SelectCityContract;
import com.dortanor.zd_estate.model.DataManager;

import java.util.List;

import javax.inject.Inject;

public class SelectCityPresenter extends BasePresenter<SelectCityContract.View, DataManager>
        implements SelectCityContract.Presenter {

    @Inject
    public SelectCityPresenter(DataManager dataManager) {
        super(dataManager);
    }

    /**
     * Has no parameters; the request is whatever DataManager.queryNode sends, and the full
     * CommunityCity list goes to showQueryNode.
     */
    @Override
    public void queryNode() {
        addSubscribe(mDataManager.queryNode()
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(result -> mView != null)
                .subscribeWith(new BaseObserver<List<CommunityCity>>(mView, true) {
                    @Override
                    public void onNext(List<CommunityCity> communityCities) {
                        super.onNext(communityCities);
                        mView.showQueryNode(communityCities);
                    }
                }));
    }

    /**
     * cityCode is passed to DataManager as given; nothing here checks it for null or empty.
     */
    @Override
    public void queryArea(String cityCode) {
        addSubscribe(mDataManager.queryArea(cityCode)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(result -> mView != null)
                .subscribeWith(new BaseObserver<List<CommunityArea>>(mView, true) {
                    @Override
                    public void onNext(List<CommunityArea> communityAreas) {
                        super.onNext(communityAreas);
                        mView.showQueryArea(communityAreas);
                    }
                }));
    }

    /**
     * Same shape as queryArea one level down: the area code selects which communities come back.
     */
    @Override
    public void queryCommunity(String areaCode) {
        addSubscribe(mDataManager.queryCommunity(areaCode)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(result -> mView != null)
                .subscribeWith(new BaseObserver<List<EstateCommunity>>(mView, true) {
                    @Override
                    public void onNext(List<EstateCommunity> communities) {
                        super.onNext(communities);
                        mView.showQueryCommunity(communities);
                    }
                }));
    }

}
