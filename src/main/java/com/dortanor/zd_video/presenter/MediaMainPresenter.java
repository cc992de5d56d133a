/*
 * Presenter for the video home screen that builds a fixed channel list in memory, without touching
 * DataManager, and hands it to the view.
 */
package com.dortanor.zd_video.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_video.bean.ChannelBean;
import com.dortanor.zd_video.contract.MediaMainContract;
import com.dortanor.zd_video.model.DataManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MediaMainPresenter extends BasePresenter<MediaMainContract.View, DataManager> implements MediaMainContract.Presenter {

    @Inject
    public MediaMainPresenter(DataManager mDataManager) {
        super(mDataManager);
    }

    @Override
    public void getVideoChannels() {
        // Labels and ids are paired by index, so both arrays must keep the same order; index 0
        // yields a ChannelBean with id "video_line".
        String[] chanelNames = new String[]{"直播", "推荐", "影视", "游戏", "音乐", "VLOG", "美食", "科技", "体育", "娱乐"};
        String[] channelIds = new String[]{"video_line","video_all","video_movie",
                "video_game","video_music","video_vlog",
                "video_food","video_tech","video_sports",
                "video_entertainment"};
        List<ChannelBean> list = new ArrayList<>();
        // The bound 10 equals both arrays' length; entries added past index 9 would not be read.
        for(int i = 0;i<10;i++){
            list.add(new ChannelBean(channelIds[i],chanelNames[i]));
        }
        // mView is used unchecked, so this runs only while a view is attached.
        mView.showVideoChannels(list);
    }
}
