/*
 * Pairs a view that shows video channels with a presenter whose getVideoChannels loads them and
 * hands the list back through showVideoChannels.
 */
package com.dortanor.zd_video.contract;

import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_video.bean.ChannelBean;

import java.util.List;

public class MediaMainContract {

    public interface View extends IView {

        //加载视频频道
        void showVideoChannels(List<ChannelBean> videoChannels);
    }

    public interface Presenter extends IPresenter<View> {

        //加载视频频道
        void getVideoChannels();

    }
}
