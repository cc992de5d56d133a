/*
 * Declares the Retrofit endpoints for news lists, channels, details, comments, collect and like
 * actions, history, search, following and owner data. Each method maps to a path relative to the
 * Retrofit base URL. @Query arguments become query parameters, @Path arguments are URL-encoded
 * into the path, and @Body objects are serialized by the Retrofit converter. Every call returns an
 * Observable of BaseResponse wrapping the payload, and no request is sent until that Observable is
 * subscribed. HttpHelper forwards to these methods, and DataManager forwards to HttpHelper.
 */
package com.dortanor.zd_news.model;

import com.dortanor.zd_common.bean.NewsDetail;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.model.retrofit.BaseResponse;
import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_news.bean.OwnerCenter;
import com.dortanor.zd_video.bean.ChannelBean;
import com.dortanor.zd_video.bean.CollectLike;
import com.dortanor.zd_video.bean.CommentBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Retrofit drops a query parameter whose value is null, so a null channelId sends only
     * pageSize. There is no page number here, unlike the paged endpoints below.
     */
    @GET("newsVaas/newsList")
    Observable<BaseResponse<List<NewsEntity>>> getNewsList(@Query("pageSize") int pageSize,
                                                           @Query("channelId") String channelId);


    @GET("newsVaas/recommendedNewsList")
    Observable<BaseResponse<List<NewsEntity>>> getRecommendedNewsList(
            @Query("needTop") boolean needTop,
            @Query("pageSize") int pageSize);

    @GET("newsVaas/channelList")
    Observable<BaseResponse<List<ChannelBean>>> getMyChannels(@Query("memberId") String memberId);


    @GET("channel/default/list")
    Observable<BaseResponse<List<ChannelBean>>> getDefaultChannels();


    /**
     * memberId travels with newsId as a second query parameter; passing null leaves it out of the
     * URL.
     */
    @GET("news/newsInfo")
    Observable<BaseResponse<NewsDetail>> getNewsDetail(@Query("newsId") String newsId,
                                                       @Query("memberId") String memberId);


    /**
     * Accepts any object as the body. HttpHelper passes the phone/data map built by PacketsHelper,
     * and the converter turns that map into the request body.
     */
    @POST("app/doorUserInfo")
    Observable<BaseResponse<String>> postUserInfo(
            @Body Object mRequestBody);

    /**
     * newsId fills the {newsId} segment, and Retrofit throws rather than build the request if it
     * is null. Paging uses pageNum and pageSize, and the result is a ListRes rather than a plain
     * list.
     */
    @GET("comment/page/{newsId}")
    Observable<BaseResponse<ListRes<CommentBean>>> getNewsComment(@Path("newsId") String newsId,
                                                                  @Query("pageNum") int pageNum,
                                                                  @Query("pageSize") int pageSize);


    @POST("comment/add")
    Observable<BaseResponse<String>> addComments(@Body Object mRequestBody);

    @POST("comment/delete/{commentsId}")
    Observable<BaseResponse<String>> deleteComment(@Path("commentsId") String commentsId);

    @GET("comment/replyList/{commentsId}")
    Observable<BaseResponse<ListRes<CommentBean>>> getReplayList(@Path("commentsId") String commentsId,
                                                                 @Query("pageNum") int pageNum,
                                                                 @Query("pageSize") int pageSize);


    @POST("myNews/collect/add/{newsId}")
    Observable<BaseResponse<String>> addCollectNews(@Path("newsId") String newsId);

    @POST("myNews/collect/del/{newsId}")
    Observable<BaseResponse<String>> delCollectNews(@Path("newsId") String newsId);

    /**
     * Both ids are path segments and both are required. Removing a like needs only the news id.
     */
    @POST("myNews/like/add/{newsId}/{newsAuthorId}")
    Observable<BaseResponse<String>> addLikeNews(@Path("newsId") String newsId,
                                                 @Path("newsAuthorId") String newsAuthorId);

    @POST("myNews/like/del/{newsId}")
    Observable<BaseResponse<String>> delLikeNews(@Path("newsId") String newsId);


    @GET("myNews/info/{newsId}")
    Observable<BaseResponse<CollectLike>> getCollectLikeInfo(@Path("newsId") String newsId);

    @GET("myNews/collect/page")
    Observable<BaseResponse<ListRes<NewsEntity>>> getCollectNewsList(@Query("pageNum") int pageNum,
                                                                     @Query("pageSize") int pageSize);

    @GET("myNews/history/page")
    Observable<BaseResponse<ListRes<NewsEntity>>> getHistoryNewsList(@Query("pageNum") int pageNum,
                                                                     @Query("pageSize") int pageSize);


    /**
     * Search takes pageNum but returns a plain List, not the ListRes used by the collect and
     * history pages.
     */
    @GET("newsVaas/search")
    Observable<BaseResponse<List<NewsEntity>>> searchNews(@Query("keyword") String keyword,
                                                          @Query("pageNum") int pageNum,
                                                          @Query("pageSize") int pageSize);

    @GET("news/recordUsersNewsUsageHabits")
    Observable<BaseResponse<String>> recordUsersNewsUsageHabits(
            @Query("channelId") String channelId);

    @GET("newsVaas/moreNews")
    Observable<BaseResponse<List<NewsEntity>>> getMoreNews(@Query("newsId") String newsId);


    /*******我的关注(粉丝)—start*******/
    @Headers({"header_extend:fans"})
    @POST("attention/fans/add/{memberId}")
    Observable<BaseResponse<String>> addFollowNews(@Path("memberId") String memberId);

    /**
     * Like the add and check calls around it, this request carries the fixed header header_extend:
     * fans. The member id is the last path segment.
     */
    @Headers({"header_extend:fans"})
    @POST("attention/fans/delete/{memberId}")
    Observable<BaseResponse<String>> delFollowNews(@Path("memberId") String memberId);

    /**
     * The answer is a String payload, not a boolean, so the caller must interpret the follow state
     * from that text.
     */
    @Headers({"header_extend:fans"})
    @GET("attention/fans/is/{memberId}")
    Observable<BaseResponse<String>> isFollowNews(@Path("memberId") String memberId);

    /*******我的关注(粉丝)—end*******/


    /*******业主中心—start*******/
    @Headers({"header_extend:estate"})
    @GET("owner/house/list")
    Observable<BaseResponse<List<OwnerCenter>>> getUserInfo();
    /*******业主中心—end*******/


}
