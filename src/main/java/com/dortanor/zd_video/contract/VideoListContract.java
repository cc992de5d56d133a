/*
 * Pairs a video list view with a presenter that loads one page by channel id and page index. The
 * view has two callbacks, one taking a ListRes of NewsBean and one a ListRes of TestNewsBean, and
 * the presenter decides which one to call.
 */
package com.dortanor.zd_video.contract;

import com.dortanor.zd_common.bean.TestNewsBean;
import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_video.bean.NewsBean;

public class VideoListContract {

    public interface View extends IView {

        void showVideoList(ListRes<NewsBean> data);


        void showTestVideoList(ListRes<TestNewsBean> data);
    }

    public interface Presenter extends IPresenter<View> {

        void getVideoList(int channelId, int pageIndex);

    }
}
