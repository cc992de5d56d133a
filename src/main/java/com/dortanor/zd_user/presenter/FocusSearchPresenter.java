/*
 * Runs a search over follow entries. searchFocus sends the user's text, the page number and a type
 * to the same listFollowNews call FocusFansPresenter uses, with a fixed page size of 15, and hands
 * the resulting page to the view's searchFocus. The filter drops any result that arrives once
 * mView is null.
 */
package com.dortanor.zd_user.presenter;

import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_user.bean.FocusFansBean;
import com.dortanor.zd_user.contract.FocusSearchContract;
import com.dortanor.zd_user.model.DataManager;

import javax.inject.Inject;

public class FocusSearchPresenter extends BasePresenter<FocusSearchContract.View, DataManager> implements FocusSearchContract.Presenter {

    @Inject
    public FocusSearchPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void searchFocus(String content, int pageNum,int type) {

        // content is sent just as it was given; nothing here trims it or checks it before the
        // request.
        addSubscribe(mDataManager.listFollowNews(content,pageNum,15,type)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(listRes -> mView != null)
                .subscribeWith(new BaseObserver<ListRes<FocusFansBean>>(mView) {
                    @Override
                    public void onNext(ListRes<FocusFansBean> listRes) {
                        super.onNext(listRes);

                        mView.searchFocus(listRes);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })

        );
    }
}
