package com.dortanor.zd_video.model;

import com.dortanor.zd_common.bean.NewsDetail;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.model.retrofit.BaseResponse;
import com.dortanor.zd_video.bean.CommentBean;
import com.dortanor.zd_video.model.http.HttpHelper;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * Thin layer between the presenters and HttpHelper. Every method forwards its arguments unchanged
 * and returns the Observable unsubscribed, so no request is sent until a presenter subscribes.
 */
public class DataManager {

    private HttpHelper mHttp;

    @Inject
    public DataManager(HttpHelper mHttp) {
        this.mHttp = mHttp;
    }

    /**
     * 摘要
     * 参数名	类型	说明
     * newsId	String	新闻ID
     * memberId	String	个人成员id
     */
    public Observable<BaseResponse<NewsDetail>> getNewsDetail(String newsId, String memberId) {
        // A null memberId is forwarded as is, and Retrofit leaves a null query value out of the
        // URL.
        return mHttp.getNewsDetail(newsId, memberId);
    }

    /**
     * 参数名	类型	说明
     * itemId	String	新闻ID
     */
    public Observable<BaseResponse<List<CommentBean>>> getNewsComment(String itemId) {
        return mHttp.getNewsComment(itemId);
    }

    /**
     * 参数名	类型	说明
     * newsId	String	新闻ID
     */
    public Observable<BaseResponse<List<NewsEntity>>> ugcNewsList(String newsId) {
        return mHttp.ugcNewsList(newsId);
    }

    /**
     * 参数名	类型	说明
     * newsId	String	新闻ID
     */
    public Observable<BaseResponse<List<NewsEntity>>> getMoreNews(String newsId) {
        return mHttp.getMoreNews(newsId);
    }

}
