package com.dortanor.zd_video.model.http;

import com.dortanor.zd_common.bean.NewsDetail;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.model.retrofit.BaseResponse;
import com.dortanor.zd_video.bean.CommentBean;
import com.dortanor.zd_video.model.ApiService;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * Forwards each call to ApiService with the same arguments. A null argument reaches Retrofit,
 * which drops that query parameter from the request.
 */
public class HttpHelper {

    private PacketsHelper mPackets;
    private ApiService mApis;

    /**
     * The constructor is package-private, so code outside this package must obtain an instance
     * through injection or the factory.
     */
    @Inject
    HttpHelper(ApiService mApis, PacketsHelper mPackets) {
        this.mApis = mApis;
        this.mPackets = mPackets;
    }

    /**
     * 摘要
     * 参数名	类型	说明
     * newsId	String	新闻ID
     * memberId	String	个人成员id
     */
    public Observable<BaseResponse<NewsDetail>> getNewsDetail(String newsId, String memberId) {
        return mApis.getNewsDetail(newsId, memberId);
    }

    /**
     * 参数名	类型	说明
     * itemId	String	新闻ID
     */
    public Observable<BaseResponse<List<CommentBean>>> getNewsComment(String itemId) {
        return mApis.getNewsComment(itemId);
    }

    /**
     * 参数名	类型	说明
     * newsId	String	新闻ID
     */
    public Observable<BaseResponse<List<NewsEntity>>> ugcNewsList(String newsId) {
        return mApis.ugcNewsList(newsId);
    }
    /**
     * 参数名	类型	说明
     * newsId	String	新闻ID
     */
    public Observable<BaseResponse<List<NewsEntity>>> getMoreNews(String newsId) {
        return mApis.getMoreNews(newsId);
    }


}
