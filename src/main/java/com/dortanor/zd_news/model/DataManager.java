/*
 * Gives presenters a single entry point to the news backend by forwarding each call unchanged to
 * HttpHelper, which in turn calls ApiService. The only state it keeps is the HttpHelper received
 * at construction. It adds no caching, threading or error handling and returns the same
 * Observable. Subscription, scheduling and checking the BaseResponse therefore fall to the caller.
 * Method names and parameters mirror HttpHelper one for one.
 */
package com.dortanor.zd_news.model;

import com.dortanor.zd_common.bean.NewsDetail;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.model.retrofit.BaseResponse;
import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_news.bean.OwnerCenter;
import com.dortanor.zd_news.model.http.HttpHelper;
import com.dortanor.zd_video.bean.ChannelBean;
import com.dortanor.zd_video.bean.CommentBean;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class DataManager {

    /**
     * Set once by the injected constructor and never reassigned; every method reads it.
     */
    private HttpHelper mHttp;

    /**
     * Dagger reaches this constructor through DataManager_Factory, which supplies HttpHelper from
     * its provider.
     */
    @Inject
    public DataManager(HttpHelper mHttp)
    {
        this.mHttp = mHttp;
    }

    public Observable<BaseResponse<List<NewsEntity>>> getNewsList(int pageSize,
                                                                  String channelId) {
        return mHttp.getNewsList(pageSize, channelId);
    }

    public Observable<BaseResponse<List<NewsEntity>>> getRecommendedNewsList(
            boolean needTop, int pageSize) {
        return mHttp.getRecommendedNewsList(needTop, pageSize);
    }

    public Observable<BaseResponse<List<ChannelBean>>> getMyChannels(String memberId) {
        return mHttp.getMyChannels(memberId);
    }

    public Observable<BaseResponse<List<ChannelBean>>> getDefaultChannels() {
        return mHttp.getDefaultChannels();
    }


    public Observable<BaseResponse<NewsDetail>> getNewsDetail(String newsId, String memberId) {
        return mHttp.getNewsDetail(newsId, memberId);
    }

    /**
     * phone and data arrive as separate strings; HttpHelper packs them into a map body before the
     * POST.
     */
    public Observable<BaseResponse<String>> postUserInfo(String phone, String data) {
        return mHttp.postUserInfo(phone, data);
    }

    public Observable<BaseResponse<ListRes<CommentBean>>> getNewsComment(String newsId, int pageNum, int pageSize) {
        return mHttp.getNewsComment(newsId, pageNum, pageSize);
    }

    /**
     * Fetches the replies to one comment, with the same paging and result shape as getNewsComment.
     */
    public Observable<BaseResponse<ListRes<CommentBean>>> getReplayList(String
                                                                                commentsId, int pageNum, int pageSize) {
        return mHttp.getReplayList(commentsId, pageNum, pageSize);
    }

    public Observable<BaseResponse<String>> addCollectNews(String newsId) {
        return mHttp.addCollectNews(newsId);
    }

    public Observable<BaseResponse<String>> delCollectNews(String newsId) {
        return mHttp.delCollectNews(newsId);
    }

    public Observable<BaseResponse<String>> addLikeNews(String newsId, String
            newsAuthorId) {
        return mHttp.addLikeNews(newsId, newsAuthorId);
    }

    public Observable<BaseResponse<String>> delLikeNews(String newsId) {
        return mHttp.delLikeNews(newsId);
    }

    /**
     * CollectLike is written with its full package name here; it is the zd_video bean that
     * ApiService imports.
     */
    public Observable<BaseResponse<com.dortanor.zd_video.bean.CollectLike>>
    getCollectLikeInfo(String newsId) {
        return mHttp.getCollectLikeInfo(newsId);
    }

    public Observable<BaseResponse<ListRes<NewsEntity>>> getCollectNewsList(int pageNum, int pageSize) {
        return mHttp.getCollectNewsList(pageNum, pageSize);
    }

    public Observable<BaseResponse<ListRes<NewsEntity>>> getHistoryNewsList(int pageNum, int pageSize) {
        return mHttp.getHistoryNewsList(pageNum, pageSize);
    }


    /**
     * The keyword is passed through as is, so an empty or null keyword reaches ApiService
     * unchanged.
     */
    public Observable<BaseResponse<List<NewsEntity>>> searchNews(String keyword, int pageNum, int pageSize) {
        return mHttp.searchNews(keyword, pageNum, pageSize);
    }

    public Observable<BaseResponse<String>> recordUsersNewsUsageHabits(String channelId) {
        return mHttp.recordUsersNewsUsageHabits(channelId);
    }

    public Observable<BaseResponse<List<NewsEntity>>> getMoreNews(String newsId) {
        return mHttp.getMoreNews(newsId);
    }

    public Observable<BaseResponse<String>> addFollowNews(String memberId) {
        return mHttp.addFollowNews(memberId);
    }

    public Observable<BaseResponse<String>> delFollowNews(String memberId) {
        return mHttp.delFollowNews(memberId);
    }

    public Observable<BaseResponse<String>> isFollowNews(String memberId) {
        return mHttp.isFollowNews(memberId);
    }


    /**
     * The six arguments pass in this order through HttpHelper to PacketsHelper.addComments, which
     * keys each one by name. Swapping two of the String arguments would still compile but would
     * send the wrong fields. commentsType is the only int.
     */
    public Observable<BaseResponse<String>> addComments(
            String newsId,
            String newsType,
            int commentsType,
            String comments,
            String atCommentsId,
            String parentCommentsId
    ) {
        return mHttp.addComments( newsId,newsType,commentsType,comments,atCommentsId,parentCommentsId);
    }

    public Observable<BaseResponse<String>> deleteComment(String commentsId) {
        return mHttp.deleteComment(commentsId);
    }

    /**
     * Returns the owner/house/list data as OwnerCenter items; ApiService sends this request with
     * the estate header.
     */
    public Observable<BaseResponse<List<OwnerCenter>>> getUserInfo() {
        return mHttp.getUserInfo();
    }

}
