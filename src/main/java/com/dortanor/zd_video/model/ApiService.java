package com.dortanor.zd_video.model;

import com.dortanor.zd_common.bean.NewsDetail;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.model.retrofit.BaseResponse;
import com.dortanor.zd_video.bean.CommentBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * HttpApis
 *
 */

public interface ApiService {

    /**
     * 摘要
     * 参数名	类型	说明
     * newsId	String	新闻ID
     * memberId	String	个人成员id
     */
    @GET("newsVaas/newsInfo")
    Observable<BaseResponse<NewsDetail>> getNewsDetail(@Query("newsId")String newsId, @Query("memberId")String memberId);

    /**
     * 参数名	类型	说明
     * itemId	String	新闻ID
     */
    @GET("news/newsComment")
    Observable<BaseResponse<List<CommentBean>>> getNewsComment(@Query("itemId")String itemId);

    /**
     * 参数名	类型	说明
     * newsId	String	新闻ID
     */
    @GET("newsVaas/ugcNewsList")
    Observable<BaseResponse<List<NewsEntity>>> ugcNewsList(@Query("newsId")String newsId);

    /**
     * 参数名	类型	说明
     * newsId	String	新闻ID
     */
    @GET("newsVaas/moreNews")
    Observable<BaseResponse<List<NewsEntity>>> getMoreNews(@Query("newsId")String newsId);

}
