/*
 * Defines the requests and callbacks of the news detail screen. These cover the article itself,
 * paged comments and replies, like and collect state and their toggles, following the author,
 * posting and deleting comments, more recommendations, and recording a view. Presenter calls are
 * answered through matching View methods. deleteComment takes a position that deleteCommentResult
 * carries back, and the parentCommentsId given to addComments comes back in addCommentsResult, so
 * each result can be tied to the row it came from.
 */
package com.dortanor.zd_news.contract;

import com.dortanor.zd_common.bean.NewsDetail;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_video.bean.CollectLike;
import com.dortanor.zd_video.bean.CommentBean;

import java.util.List;

/**
 * desc:新闻详情contract
 */
public class NewsDetailContract {
    public interface Presenter extends IPresenter<View>{
        //获取新闻详情
        void getNewsDetail(String newsId, String memberId);
        //获取新闻评论列表
        void getNewsComment(String newsId, int pageNo);
        //获取评论的回复列表
        void getReplayList(String commentId,int pageNo);
        //获取点赞、收藏信息
        void getCollectLikeInfo(String newsId);
        //收藏
        void addCollectNews(String newsId);
        //取消收藏
        void delCollectNews(String newsId);
        //点赞
        void addLikeNews(String newsId,String newsAuthorId);
        //取消点赞
        void delLikeNews(String newsId);
        //是否关注过该作者
        void isFollow(String authorId);
        //关注
        void addFollow(String authorId);
        //取消关注
        void delFollow(String authorId);
        //发表评论
        void addComments(String newsId, String newsType, int commentsType,String comments,String atCommentsId,String parentCommentsId);
        //获取更多推荐
        void getMoreNews(String newsId);
        //删除评论
        void deleteComment(String commentId,int position);
        //记录用户浏览
        void recordUsersView(String newsId);
    }
    /**
     * showCollectLikeResult carries an int type next to the message, so one callback serves all
     * four collect and like toggles.
     */
    public interface View extends IView{
        //显示新闻详情
        void showNewsDetail(NewsDetail news);
        //显示评论列表
        void showNewsComment(ListRes<CommentBean> comments);
        //显示评论的回复列表
        void showReplayList(ListRes<CommentBean> replays);
        //获取点赞、收藏信息
        void getCollectLikeInfo(CollectLike collectLike);
        //显示点赞、收藏结果
        void showCollectLikeResult(String msg,int type);
        //显示是否关注
        void showFollow(String followed);
        //评论结果
        void addCommentsResult(String msg, String parentCommentsId);
        //显示新闻列表
        void showMoreNews(List<NewsEntity> news);
        //删除评论结果
        void deleteCommentResult(String msg, int position);
    }
}
