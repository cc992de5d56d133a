/*
 * Pairs a view that receives a NewsEntity video list with a presenter that loads it. Both sides
 * use the name ugcNewsList, and the presenter's version takes no arguments.
 */
package com.dortanor.zd_video.contract;

import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;

import java.util.List;

public class RecycleVideoContract {
    public interface View extends IView {
        void ugcNewsList(List<NewsEntity> videoList);
    }

    public interface Presenter extends IPresenter<View> {
        void ugcNewsList();
    }
}
