/*
 * Fetches one page of messages for a token through DataManager and gives the result to the view's
 * listMessage. The caller chooses the flag passed to BaseObserver.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.bean.MessageEntity;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.contract.MessageContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;

import javax.inject.Inject;

public class MessagePresenter extends BasePresenter<MessageContract.View, DataManager> implements MessageContract.Presenter {

    @Inject
    public MessagePresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getMessageList(String token, int pageNum, boolean showLoading) {
        addSubscribe(mDataManager.messageList(token, pageNum)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<ListRes<MessageEntity>>(mView, showLoading) {
                    @Override
                    public void onNext(ListRes<MessageEntity> res) {
                        super.onNext(res);
                        // Unlike the store search, nothing here branches on the page number. Every
                        // page goes to listMessage, so the view must decide whether to replace or
                        // append.
                        mView.listMessage(res);
                    }
                }));
    }

}
