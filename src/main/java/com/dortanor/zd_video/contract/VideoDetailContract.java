/*
 * Pairs a detail view with a presenter that makes three separate loads for a news id. These are
 * the detail, which also takes a member id, comments starting from an int offset, and more news.
 * Each presenter method has its own show callback on the view.
 */
package com.dortanor.zd_video.contract;

import com.dortanor.zd_common.bean.NewsDetail;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_video.bean.CommentBean;

import java.util.List;

public class VideoDetailContract {
    public interface View extends IView {

        void showNewsDetail(NewsDetail data);

        void showNewsComment(List<CommentBean> data);

        void showMoreNews(List<NewsEntity> data);
    }

    public interface Presenter extends IPresenter<View> {

        void getNewsDetail(String newsId, String memberId);

        void getNewsComment(String newsId, int offset);

        void getMoreNews(String newsId);
    }
}
