/*
 * Presenter for searching stores by name and keeping the search history. Searches go through
 * DataManager.nameSearchStore, and the result list is passed back together with the query text.
 * History is kept by DataManager as one string: saveHistory writes it as Gson JSON and getHistory
 * returns it unparsed.
 */
package com.dortanor.zd_mall.presenter;

import com.google.gson.Gson;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.store.StoreEntity;
import com.dortanor.zd_mall.contract.SearchStoreContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 搜索商家
 */
public class SearchStorePresenter extends BasePresenter<SearchStoreContract.View, DataManager> implements SearchStoreContract.Presenter {

    @Inject
    public SearchStorePresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getBeforeData(List<String> results) {
        // Only relays the given list to the view; no DataManager call is made.
        mView.setSearchBeforeData(results);
    }

    @Override
    public void getStoreByName(final String name, int start, int count, boolean loading) {
        // The result area is shown at once, before the request is sent.
        mView.searchResultVisible();
        addSubscribe(mDataManager.nameSearchStore(name, start, count)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .filter(res -> mView != null)
                .subscribeWith(new BaseObserver<ListRes<StoreEntity>>(mView, loading) {

                    @Override
                    public void onNext(ListRes<StoreEntity> result) {
                        super.onNext(result);
                        // name is captured from the call, so the view gets the query that produced
                        // these results.
                        mView.setResultData(name, result);
                    }
                }));
    }

    @Override
    public List<String> clearHistory() {
        // Writes an empty value over the stored history and returns a new empty list for the
        // caller to hold.
        mDataManager.setHistory("");
        return new ArrayList<String>();
    }

    @Override
    public String getHistory() {
        return mDataManager.getHistory();
    }

    @Override
    public void saveHistory(List<String> data) {
        Gson gson = new Gson();
        mDataManager.setHistory(gson.toJson(data));
    }
}
