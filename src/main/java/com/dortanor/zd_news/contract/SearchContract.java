/*
 * Pairs a presenter that searches news by keyword and page number, with an isRefresh flag, with a
 * view that receives the results as a plain list with no paging data.
 */
package com.dortanor.zd_news.contract;

import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;

import java.util.List;

/**
 * desc:搜索contract
 */
public class SearchContract {
    public interface Presenter extends IPresenter<View>{
        //搜索新闻
        void searchNews(String keyword,int pageNo,boolean isRefresh);
    }
    public interface View extends IView{
        //返回搜索结果
        void searchNews(List<NewsEntity> news);
    }
}
