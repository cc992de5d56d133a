/*
 * Serves the video list screen with a page of ten sample entries built in memory, with no request
 * through DataManager. Each entry takes its title, duration, play URL and thumbnail from
 * TestDataUtil arrays at the same index, and the filled ListRes goes straight to the view.
 */
package com.dortanor.zd_video.presenter;

import com.dortanor.zd_common.bean.TestNewsBean;
import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.utils.TestDataUtil;
import com.dortanor.zd_video.contract.VideoListContract;
import com.dortanor.zd_video.model.DataManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VideoListPresenter extends BasePresenter<VideoListContract.View, DataManager> implements VideoListContract.Presenter {

    @Inject
    public VideoListPresenter(DataManager mDataManager) {
        super(mDataManager);
    }

    @Override
    public void getVideoList(int channelId, int pageIndex) {
        // The result does not depend on channelId or pageIndex: every call yields the same single
        // page.
        getTestData();
    }

    private void getTestData() {
        ListRes<TestNewsBean> listRes = new ListRes<>();
        List<TestNewsBean> list = new ArrayList<>();
        // Index i reads videoTitles, videoDurations, videoUrls and videoPosters, so each array
        // needs at least ten items or this loop throws ArrayIndexOutOfBoundsException.
        for(int i = 0;i<10;i++){
            TestNewsBean testNewsBean = new TestNewsBean();
            // Every entry shares the same id, media name and user info; only title, duration, play
            // URL and thumbnail differ between them.
            testNewsBean.setReal_id("6883257422014579213");
            testNewsBean.setHas_video(true);
            testNewsBean.setMedia_name("中国青年网");
            testNewsBean.setTitle(TestDataUtil.videoTitles[i]);
            TestNewsBean.UserInfoBean userInfoBean = new TestNewsBean.UserInfoBean();
            userInfoBean.setAvatar_url("https://p1.pstatp.com/thumb/pgc-image/66751ac333f147288e0fc3321bce0470");
            userInfoBean.setName("中国青年网");
            testNewsBean.setUser_info(userInfoBean);
            testNewsBean.setVideo_duration(TestDataUtil.videoDurations[i]);
            testNewsBean.setVideo_play_url(TestDataUtil.videoUrls[i]);
            testNewsBean.setVideo_thumb(TestDataUtil.videoPosters[i]);
            list.add(testNewsBean);
        }
        // A count of 10 and a totalPage of 1 describe the whole result as one page of ten,
        // matching the loop bound.
        listRes.setCount(10);
        listRes.setList(list);
        listRes.setTotalPage(1);
        // mView is used unchecked, so a view must be attached when getVideoList is called.
        mView.showTestVideoList(listRes);
    }
}
