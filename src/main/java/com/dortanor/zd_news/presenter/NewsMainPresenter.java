/*
 * Supplies the news main screen with channel lists and the owner's profile, and posts single
 * profile fields. Each method sends one DataManager request through RxHelper's scheduler and
 * response transformers, skips the result while mView is null, and forwards it to one matching
 * view callback. Only getDefaultChannels also overrides onError, passing null to
 * showDefaultChannels. Its view code therefore has to accept null, while the other methods leave
 * failures to BaseObserver.
 */
package com.dortanor.zd_news.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_news.bean.OwnerCenter;
import com.dortanor.zd_news.contract.NewsMainContract;
import com.dortanor.zd_news.model.DataManager;
import com.dortanor.zd_video.bean.ChannelBean;

import java.util.List;

import javax.inject.Inject;

/**
 * The observers here use the single-argument BaseObserver constructor, without the boolean flag
 * used by the detail and list presenters.
 */
public class NewsMainPresenter extends BasePresenter<NewsMainContract.View, DataManager> implements NewsMainContract.Presenter {
    @Inject
    public NewsMainPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getMyChannels(String userId) {
        // userId is forwarded unchanged. The channel list goes to showMyChannels.
        addSubscribe(mDataManager.getMyChannels(userId)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(list -> mView != null)
                .subscribeWith(new BaseObserver<List<ChannelBean>>(mView) {
                    @Override
                    public void onNext(List<ChannelBean> list) {
                        super.onNext(list);
                        mView.showMyChannels(list);
                    }
                }));
    }

    @Override
    public void getDefaultChannels() {
        // Takes no arguments. On failure the view still gets a showDefaultChannels call, with
        // null, so it can fall back.
        addSubscribe(mDataManager.getDefaultChannels()
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(list -> mView != null)
                .subscribeWith(new BaseObserver<List<ChannelBean>>(mView) {
                    @Override
                    public void onNext(List<ChannelBean> list) {
                        super.onNext(list);
                        mView.showDefaultChannels(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showDefaultChannels(null);
                    }
                }));
    }

    @Override
    public void postUserInfo(String key, String value) {
        // key and value are sent as one pair per call, so updating several fields takes several
        // calls. The server's reply string goes to postUserInfoRes.
        addSubscribe(mDataManager.postUserInfo(key, value)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(reply -> mView != null)
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String reply) {
                        super.onNext(reply);
                        mView.postUserInfoRes(reply);
                    }
                }));
    }

    @Override
    public void getUserInfo() {
        // The profile arrives as a List of OwnerCenter and is passed whole to getUserInfoRes.
        addSubscribe(mDataManager.getUserInfo()
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(list -> mView != null)
                .subscribeWith(new BaseObserver<List<OwnerCenter>>(mView) {
                    @Override
                    public void onNext(List<OwnerCenter> list) {
                        super.onNext(list);
                        mView.getUserInfoRes(list);
                    }
                }));
    }
}
