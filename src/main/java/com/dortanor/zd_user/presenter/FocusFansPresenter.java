/*
 * Drives a follow list view: it loads a page of follow entries for a given type and lets the user
 * follow or unfollow a single entry. getFocusFans hands the page to showFocusFans. addFollow and
 * delFollow each send one id, show a toast, and then pass the server's string reply and the
 * caller's list position to showCollectLikeResult. Every request goes through the shared RxHelper
 * transformers and is registered with addSubscribe.
 */
package com.dortanor.zd_user.presenter;

import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_user.bean.FocusFansBean;
import com.dortanor.zd_user.contract.FocusFansContract;
import com.dortanor.zd_user.model.DataManager;

import javax.inject.Inject;

public class FocusFansPresenter extends BasePresenter<FocusFansContract.View, DataManager> implements FocusFansContract.Presenter {

    @Inject
    public FocusFansPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getFocusFans(int pageNum,int pageSize,int type) {
        // The type is passed through unchanged and the page size sent is 15. FocusSearchPresenter
        // uses this same call but sends the user's search text as the first argument.
        addSubscribe(mDataManager.listFollowNews("",pageNum,15,type)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(listRes -> mView != null)
                .subscribeWith(new BaseObserver<ListRes<FocusFansBean>>(mView) {
                    @Override
                    public void onNext(ListRes<FocusFansBean> listRes) {
                        super.onNext(listRes);
                        mView.showFocusFans(listRes);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }


    @Override
    public void delFollow(String id, final int currentPosition) {
        addSubscribe(mDataManager.delFollowNews(id)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .subscribeWith(new BaseObserver<String>(mView) {

                    @Override
                    public void onNext(String isCollect) {
                        super.onNext(isCollect);
                        mView.showToast("取消关注");
                        // currentPosition is final so this observer can hand it back when the
                        // reply arrives. The third argument, 6 here and 5 in addFollow, is the
                        // only thing this callback passes that differs between the two.
                        mView.showCollectLikeResult(isCollect, currentPosition, 6);
                    }

                })
        );
    }

    @Override
    public void addFollow(String id, final int currentPosition) {
        addSubscribe(mDataManager.addFollowNews(id)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .subscribeWith(new BaseObserver<String>(mView) {

                    @Override
                    public void onNext(String isCollect) {
                        super.onNext(isCollect);
                        mView.showToast("关注成功");
                        // Same shape as delFollow apart from the toast text and the code 5 passed
                        // as the third argument.
                        mView.showCollectLikeResult(isCollect, currentPosition, 5);
                    }

                })
        );
    }
}
