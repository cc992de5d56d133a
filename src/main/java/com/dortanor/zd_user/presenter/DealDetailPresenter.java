/*
 * Loads two paged histories, balance and gold, for the deal-detail view and hands each page to it.
 * Both methods send the chosen page number with a fixed page size of 15 and pass the stream
 * through the shared RxHelper transformers. They drop a result if mView is null by then, and
 * register the subscription through addSubscribe. On failure each method passes null to the same
 * view callback it uses for data, so the view hears back through one callback whether the request
 * worked or not.
 */
package com.dortanor.zd_user.presenter;

import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_user.activity.DealDetailContract;
import com.dortanor.zd_user.bean.BalanceBean;
import com.dortanor.zd_user.bean.GoldBean;
import com.dortanor.zd_user.model.DataManager;

import javax.inject.Inject;

public class DealDetailPresenter extends BasePresenter<DealDetailContract.View, DataManager> implements DealDetailContract.Presenter {

    @Inject
    public DealDetailPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getBalanceDetail(int pageNum) {
        // Page size is fixed at 15 here, so the caller only picks pageNum; getGoldDetail uses the
        // same size.
        addSubscribe(mDataManager.getBalanceDetail(pageNum, 15)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(listRes -> mView != null)
                .subscribeWith(new BaseObserver<ListRes<BalanceBean>>(mView, true) {
                    @Override
                    public void onNext(ListRes<BalanceBean> listRes) {
                        super.onNext(listRes);
                        mView.getBalanceDetail(listRes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Null in place of a page is how the view learns this request failed;
                        // getGoldDetail reports its failures the same way.
                        mView.getBalanceDetail(null);
                    }
                })
        );
    }


    @Override
    public void getGoldDetail(int pageNum) {
        addSubscribe(mDataManager.getGoldDetail(pageNum, 15)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(listRes -> mView != null)
                .subscribeWith(new BaseObserver<ListRes<GoldBean>>(mView, true) {
                    @Override
                    public void onNext(ListRes<GoldBean> listRes) {
                        super.onNext(listRes);
                        mView.getGoldDetail(listRes);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getGoldDetail(null);
                    }
                })
        );
    }

}
