/*
 * Pairs a presenter that loads news either for a channel id or as recommendations, with needTop as
 * a flag, with a view that receives a plain list of news items.
 */
package com.dortanor.zd_news.contract;

import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;

import java.util.List;

public class NewsListContract {
    /**
     * Both requests end in the same showTestNewsList callback.
     */
    public interface Presenter extends IPresenter<View> {
        //获取新闻列表
        void getNewsList(String channelId);

        //获取推荐新闻
        void getRecommendedNewsList(boolean needTop);
    }

    public interface View extends IView {
        //显示新闻列表
        void showTestNewsList(List<NewsEntity> list);
    }
}
