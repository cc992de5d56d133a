/*
 * Pairs a presenter that loads the user's collected news or viewing history by page number and
 * page size with a view that receives one page of news items wrapped in ListRes.
 */
package com.dortanor.zd_news.contract;

import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;

/**
 * desc:我的收藏、历史列表Contract
 */
public class MineNewsListContract {
    public interface Presenter extends IPresenter<View>{
        //获取我的收藏列表
        void getCollectNewsList(int currPage,int pageSize);
        //获取我的历史列表
        void getHistoryNewsList(int currPage,int pageSize);
    }
    public interface View extends IView{
        //显示新闻列表
        void showNewsList(ListRes<NewsEntity> newslist);
    }
}
