/*
 * Searches member stores page by page. It picks between the DataManager query without a keyword
 * and the one with a keyword, then tells the view whether to replace or extend its store list.
 * Both branches use the same pipeline and the same page rule, and both always pass true to
 * BaseObserver.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.store.StoreEntity;
import com.dortanor.zd_mall.contract.MemberStoreContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;
import com.dortanor.zd_mall.utils.StringUtils;

import javax.inject.Inject;

public class MemberStorePresenter extends BasePresenter<MemberStoreContract.View, DataManager> implements MemberStoreContract.Presenter {

    @Inject
    public MemberStorePresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void memberSearchStore(String keywords, final int pageNum) {
        // Empty keywords select the queryAllStore overload that takes only a page number, so no
        // empty search term is sent.
        if (StringUtils.isEmpty(keywords)) {
            addSubscribe(mDataManager.queryAllStore(pageNum)
                    .compose(RxUtils.rxScheduler())
                    .compose(RxUtils.handleEvent())
                    .subscribeWith(new BaseObserver<ListRes<StoreEntity>>(mView, true) {
                        @Override
                        public void onNext(ListRes<StoreEntity> res) {
                            super.onNext(res);

                            // Page 1 or lower replaces the list and any later page appends. For
                            // example, pageNum 1 and pageNum 0 both call updateStoreList, while
                            // pageNum 3 calls addStoreList.
                            if (pageNum > 1) {
                                mView.addStoreList(res);
                            } else {
                                mView.updateStoreList(res);
                            }
                        }
                    })
            );
        } else {
            addSubscribe(mDataManager.queryAllStore(keywords, pageNum)
                    .compose(RxUtils.rxScheduler())
                    .compose(RxUtils.handleEvent())
                    .subscribeWith(new BaseObserver<ListRes<StoreEntity>>(mView, true) {
                        @Override
                        public void onNext(ListRes<StoreEntity> res) {
                            super.onNext(res);

                            // Same rule as the branch without keywords. Change both together, or
                            // the two search modes will page differently.
                            if (pageNum > 1) {
                                mView.addStoreList(res);
                            } else {
                                mView.updateStoreList(res);
                            }
                        }
                    })
            );
        }
    }
}
