/*
 * Pairs a view that receives a NewsEntity video list with a presenter that loads it. The
 * presenter's ugcNewsList takes a String id, unlike the argument-free version in
 * RecycleVideoContract.
 */
package com.dortanor.zd_video.contract;

import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;

import java.util.List;

public class TikTokContract {
    public interface View extends IView {
        void ugcNewsList(List<NewsEntity> videoList);
    }

    public interface Presenter extends IPresenter<View> {
        void ugcNewsList(String id);
    }
}
