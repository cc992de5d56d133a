/*
 * Loads three parts of a video detail screen: the news detail, its comments, and a list of more
 * news. Each part uses its own DataManager request and the same chain: rxScheduler, then
 * rxResponse, which unwraps BaseResponse<T> into T, then a filter on mView. The three requests are
 * independent, run in any order, and each reports to its own view method.
 */
package com.dortanor.zd_video.presenter;

import com.dortanor.zd_common.bean.NewsDetail;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_video.bean.CommentBean;
import com.dortanor.zd_video.contract.VideoDetailContract;
import com.dortanor.zd_video.model.DataManager;

import java.util.List;

import javax.inject.Inject;

public class VideoDetailPresenter extends BasePresenter<VideoDetailContract.View, DataManager> implements VideoDetailContract.Presenter {

    @Inject
    public VideoDetailPresenter(DataManager mDataManager) {
        super(mDataManager);
    }

    @Override
    public void getNewsDetail(String newsId, String memberId) {
        // Both newsId and memberId go to the newsVaas/newsInfo request; after rxResponse, the
        // stream carries a NewsDetail instead of BaseResponse<NewsDetail>.
        addSubscribe(mDataManager.getNewsDetail(newsId, memberId)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(newsDetail -> mView != null)
                .subscribeWith(new BaseObserver<NewsDetail>(mView, true) {
                    @Override
                    public void onNext(NewsDetail newsDetail) {
                        // BaseObserver handles the item first, then the detail goes to the view.
                        super.onNext(newsDetail);
                        mView.showNewsDetail(newsDetail);
                    }
                }));
    }

    @Override
    public void getNewsComment(String itemId, int index) {
        // Only itemId is sent to news/newsComment; the resulting List<CommentBean> is handed to
        // showNewsComment as received.
        addSubscribe(mDataManager.getNewsComment(itemId)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(list -> mView != null)
                .subscribeWith(new BaseObserver<List<CommentBean>>(mView, true) {
                    @Override
                    public void onNext(List<CommentBean> list) {
                        super.onNext(list);
                        mView.showNewsComment(list);
                    }
                }));

    }

    @Override
    public void getMoreNews(String newsId) {
        // Requests newsVaas/moreNews for the given newsId and, after unwrapping, passes the
        // List<NewsEntity> to showMoreNews.
        addSubscribe(mDataManager.getMoreNews(newsId)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(newsEntities -> mView != null)
                .subscribeWith(new BaseObserver<List<NewsEntity>>(mView, true) {
                    @Override
                    public void onNext(List<NewsEntity> list) {
                        super.onNext(list);
                        mView.showMoreNews(list);
                    }
                }));
    }
}
