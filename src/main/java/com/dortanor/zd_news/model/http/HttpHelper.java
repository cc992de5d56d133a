/*
 * Sits between DataManager and the Retrofit ApiService and turns method arguments into the shape
 * each endpoint expects. Most methods pass their arguments straight to the matching ApiService
 * method. postUserInfo and addComments first have PacketsHelper pack their arguments into a map,
 * which becomes the POST body. Both collaborators arrive through the package-private injected
 * constructor and are kept for the object's lifetime; the class holds no other state.
 */
package com.dortanor.zd_news.model.http;

import com.dortanor.zd_common.bean.NewsDetail;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.model.retrofit.BaseResponse;
import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_news.bean.OwnerCenter;
import com.dortanor.zd_news.model.ApiService;
import com.dortanor.zd_video.bean.ChannelBean;
import com.dortanor.zd_video.bean.CommentBean;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class HttpHelper {
    private ApiService mApis;
    /**
     * Used only by postUserInfo and addComments, to build request bodies.
     */
    private PacketsHelper mPackets;

    /**
     * Because this constructor is package-private, code outside this package obtains HttpHelper
     * from Dagger through HttpHelper_Factory instead of calling new.
     */
    @Inject
    HttpHelper(
            ApiService mApis,
            PacketsHelper mPackets
    ) {
        this.mApis = mApis;
        this.mPackets = mPackets;
    }

    public Observable<BaseResponse<List<NewsEntity>>> getNewsList(int pageSize,
                                                                  String channelId) {
        return mApis.getNewsList(pageSize, channelId);
    }

    public Observable<BaseResponse<List<NewsEntity>>> getRecommendedNewsList(
            boolean needTop, int pageSize) {
        return mApis.getRecommendedNewsList(needTop, pageSize);
    }

    public Observable<BaseResponse<List<ChannelBean>>> getMyChannels(String memberId) {
        return mApis.getMyChannels(memberId);
    }

    public Observable<BaseResponse<List<ChannelBean>>> getDefaultChannels() {
        return mApis.getDefaultChannels();
    }


    public Observable<BaseResponse<NewsDetail>> getNewsDetail(String newsId, String memberId) {
        return mApis.getNewsDetail(newsId, memberId);
    }

    /**
     * PacketsHelper returns a map with exactly two keys, phone and data. For example, phone "123"
     * and data "x" yield a body holding just those two entries, which the Retrofit converter
     * serializes.
     */
    public Observable<BaseResponse<String>> postUserInfo(String phone, String data) {
        return mApis.postUserInfo(mPackets.postUserInfo(phone, data));
    }

    /**
     * Path and paging values pass through unchecked, so a pageNum of 0 or a negative pageSize
     * reaches the server as given.
     */
    public Observable<BaseResponse<ListRes<CommentBean>>> getNewsComment(String
                                                                                 newsId, int pageNum, int pageSize) {
        return mApis.getNewsComment(newsId,
                pageNum, pageSize);
    }

    public Observable<BaseResponse<ListRes<CommentBean>>> getReplayList(String
                                                                                commentsId, int pageNum, int pageSize) {
        return mApis.getReplayList(commentsId,
                pageNum, pageSize);
    }

    public Observable<BaseResponse<String>> addCollectNews(String newsId) {
        return mApis.addCollectNews(newsId);
    }

    public Observable<BaseResponse<String>> delCollectNews(String newsId) {
        return mApis.delCollectNews(newsId);
    }

    /**
     * The author id is needed only when adding a like; delLikeNews takes the news id alone.
     */
    public Observable<BaseResponse<String>> addLikeNews(String newsId, String
            newsAuthorId) {
        return mApis.addLikeNews(newsId,
                newsAuthorId);
    }

    public Observable<BaseResponse<String>> delLikeNews(String newsId) {
        return mApis.delLikeNews(newsId);
    }

    public Observable<BaseResponse<com.dortanor.zd_video.bean.CollectLike>>
    getCollectLikeInfo(String newsId) {
        return mApis.getCollectLikeInfo(newsId);
    }

    public Observable<BaseResponse<ListRes<NewsEntity>>> getCollectNewsList(int pageNum, int pageSize) {
        return mApis.getCollectNewsList(pageNum, pageSize);
    }

    public Observable<BaseResponse<ListRes<NewsEntity>>> getHistoryNewsList(int pageNum, int pageSize) {
        return mApis.getHistoryNewsList(pageNum, pageSize);
    }


    public Observable<BaseResponse<List<NewsEntity>>> searchNews(String keyword, int pageNum, int pageSize) {
        return mApis.searchNews(keyword, pageNum, pageSize);
    }

    public Observable<BaseResponse<String>> recordUsersNewsUsageHabits(String channelId) {
        return mApis.recordUsersNewsUsageHabits(channelId);
    }
    /**
     * Takes only a news id, with no paging parameters.
     */
    public Observable<BaseResponse<List<NewsEntity>>> getMoreNews(String newsId) {
        return mApis.getMoreNews(newsId);
    }

    public Observable<BaseResponse<String>> addFollowNews(String memberId){
        return mApis.addFollowNews(memberId);
    }

    public Observable<BaseResponse<String>> delFollowNews(String memberId){
        return mApis.delFollowNews(memberId);
    }

    public Observable<BaseResponse<String>> isFollowNews(String memberId){
        return mApis.isFollowNews(memberId);
    }

    public Observable<BaseResponse<String>> addComments(
            String newsId,
            String newsType,
            int commentsType,
            String comments,
            String atCommentsId,
            String parentCommentsId
    ){
        // HashMap keeps null values. A top-level comment with null atCommentsId and
        // parentCommentsId therefore still carries those keys in the map handed to Retrofit.
        return mApis.addComments(mPackets.addComments(newsId,newsType,commentsType,comments,atCommentsId,parentCommentsId));
    }

    public Observable<BaseResponse<String>> deleteComment(String commentsId){
        return mApis.deleteComment(commentsId);
    }

    /**
     * Maps straight to the owner house list call, which ApiService marks with the estate header.
     */
    public Observable<BaseResponse<List<OwnerCenter>>> getUserInfo() {
        return mApis.getUserInfo();
    }


}
