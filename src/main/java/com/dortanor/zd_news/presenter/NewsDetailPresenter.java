/*
 * Drives the news detail screen: the article, its related news, comments and replies, plus
 * collect, like and follow toggles. Each method opens one DataManager request, passes it through
 * RxHelper.rxScheduler and rxResponse, and registers the observer with addSubscribe. The detail,
 * related-news, comment and reply loads also drop results while mView is null. All collect, like
 * and follow writes report to the one callback showCollectLikeResult, with an int code naming the
 * finished action: 1 and 2 for adding and removing a collect, 3 and 4 for like, 5 and 6 for
 * follow. Comment writes instead echo a caller-supplied value back so the view can update the
 * matching row.
 */
package com.dortanor.zd_news.presenter;

import com.dortanor.zd_common.bean.NewsDetail;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zd_news.contract.NewsDetailContract;
import com.dortanor.zd_news.model.DataManager;
import com.dortanor.zd_video.bean.CollectLike;
import com.dortanor.zd_video.bean.CommentBean;

import java.util.List;

import javax.inject.Inject;

/**
 * Stateless apart from the mView and mDataManager inherited from BasePresenter. Calls may overlap,
 * and their replies can arrive in any order.
 */
public class NewsDetailPresenter extends BasePresenter<NewsDetailContract.View, DataManager> implements NewsDetailContract.Presenter {
    @Inject
    public NewsDetailPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getNewsDetail(String newsId, String memberId) {
        // newsId and memberId go to DataManager as given. The parsed NewsDetail reaches
        // showNewsDetail only if the view is still attached.
        addSubscribe(mDataManager.getNewsDetail(newsId, memberId)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(newsDetail -> mView != null)
                .subscribeWith(new BaseObserver<NewsDetail>(mView, true) {
                    @Override
                    public void onNext(NewsDetail newsDetail) {
                        super.onNext(newsDetail);
                        mView.showNewsDetail(newsDetail);
                    }
                }));
    }

    @Override
    public void getMoreNews(String nid) {
        // nid selects the article whose related news is fetched. The plain list, not a paged
        // ListRes, goes to showMoreNews.
        addSubscribe(mDataManager.getMoreNews(nid)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(newsList -> mView != null)
                .subscribeWith(new BaseObserver<List<NewsEntity>>(mView, true) {
                    @Override
                    public void onNext(List<NewsEntity> newsList) {
                        super.onNext(newsList);
                        mView.showMoreNews(newsList);
                    }
                }));
    }

    @Override
    public void getNewsComment(String newsId, int currPage) {
        // The page size is fixed at 15, so only currPage changes between calls. The paged ListRes
        // goes to showNewsComment.
        addSubscribe(mDataManager.getNewsComment(newsId, currPage, 15)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(commentList -> mView != null)
                .subscribeWith(new BaseObserver<ListRes<CommentBean>>(mView, true) {
                    @Override
                    public void onNext(ListRes<CommentBean> commentList) {
                        super.onNext(commentList);
                        mView.showNewsComment(commentList);
                    }
                }));
    }

    @Override
    public void addCollectNews(String newsId) {
        // On success it shows a fixed toast and then passes the server reply with code 1. The view
        // relies on that code, not on a separate callback, to know a collect was added.
        addSubscribe(mDataManager.addCollectNews(newsId)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        mView.showToast("收藏成功");
                        mView.showCollectLikeResult(data, 1);
                    }
                }));

    }

    @Override
    public void delCollectNews(String newsId) {
        // Mirror of addCollectNews, with its own fixed toast and code 2 for a removed collect.
        addSubscribe(mDataManager.delCollectNews(newsId)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        mView.showToast("取消收藏");
                        mView.showCollectLikeResult(data, 2);
                    }
                }));
    }

    /**
     * Reports code 3 with no toast, unlike the collect and follow actions.
     */
    @Override
    public void addLikeNews(String newsId, String newsAuthorId) {
        // newsAuthorId is forwarded to the data layer unchanged.
        addSubscribe(mDataManager.addLikeNews(newsId, newsAuthorId)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        mView.showCollectLikeResult(data, 3);
                    }
                }));
    }

    /**
     * Reports code 4 for a removed like, again with no toast.
     */
    @Override
    public void delLikeNews(String newsId) {
        addSubscribe(mDataManager.delLikeNews(newsId)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        mView.showCollectLikeResult(data, 4);
                    }
                }));
    }

    @Override
    public void getCollectLikeInfo(String newsId) {
        // Reads the current collect and like state for newsId. The CollectLike is passed into the
        // view's getCollectLikeInfo callback.
        addSubscribe(mDataManager.getCollectLikeInfo(newsId)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .subscribeWith(new BaseObserver<CollectLike>(mView, true) {
                    @Override
                    public void onNext(CollectLike collectLike) {
                        super.onNext(collectLike);
                        mView.getCollectLikeInfo(collectLike);
                    }
                }));
    }

    @Override
    public void recordUsersView(String newsId) {
        // Sends the view record through recordUsersNewsUsageHabits. onNext only defers to
        // BaseObserver, so nothing reaches mView on success.
        addSubscribe(mDataManager.recordUsersNewsUsageHabits(newsId)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .subscribeWith(new BaseObserver<String>(mView, true) {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                    }
                }));
    }

    @Override
    public void addFollow(String userId) {
        // Follows userId, then shows a fixed toast and passes the reply with code 5.
        addSubscribe(mDataManager.addFollowNews(userId)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        mView.showToast("关注成功");
                        mView.showCollectLikeResult(data, 5);
                    }
                }));
    }

    @Override
    public void delFollow(String userId) {
        // Unfollows userId, with a fixed toast and code 6.
        addSubscribe(mDataManager.delFollowNews(userId)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        mView.showToast("取消关注");
                        mView.showCollectLikeResult(data, 6);
                    }
                }));
    }

    @Override
    public void isFollow(String userId) {
        // The raw String reply goes to showFollow unparsed. Reading the follow state out of it is
        // left to the view.
        addSubscribe(mDataManager.isFollowNews(userId)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .subscribeWith(new BaseObserver<String>(mView, true) {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        mView.showFollow(data);
                    }
                }));
    }

    @Override
    public void addComments(String newsId, String newsType, int commentsType, String comments, String atCommentsId, String parentCommentsId) {
        // All six arguments are forwarded unchanged. parentCommentsId is captured by the observer
        // and returned with the reply, so the view can match the result to the thread it was
        // posted in.
        addSubscribe(mDataManager.addComments(newsId, newsType, commentsType, comments, atCommentsId, parentCommentsId)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        mView.addCommentsResult(data, parentCommentsId);
                    }
                }));
    }

    @Override
    public void deleteComment(String id, int position) {
        // position is never sent to the server. It is captured and handed back to
        // deleteCommentResult, so the view knows which row the deleted id occupied.
        addSubscribe(mDataManager.deleteComment(id)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        mView.deleteCommentResult(data, position);
                    }
                }));
    }

    @Override
    public void getReplayList(String commentId, int currPage) {
        // Loads replies under commentId, 15 per page, and passes the ListRes to showReplayList.
        addSubscribe(mDataManager.getReplayList(commentId, currPage, 15)
                .compose(RxHelper.rxScheduler())
                .compose(RxHelper.rxResponse())
                .filter(commentList -> mView != null)
                .subscribeWith(new BaseObserver<ListRes<CommentBean>>(mView, true) {
                    @Override
                    public void onNext(ListRes<CommentBean> commentList) {
                        super.onNext(commentList);
                        mView.showReplayList(commentList);
                    }
                }));
    }
}
