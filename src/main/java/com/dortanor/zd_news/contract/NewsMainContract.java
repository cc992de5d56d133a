/*
 * Pairs a presenter for the news home screen with a view that receives its results. The presenter
 * loads the user's channels by user id or the default channels, and gets or posts user info. Each
 * request has its own view callback: channel lists arrive as ChannelBean lists, user info as a
 * list of OwnerCenter, and a post as a result string.
 */
package com.dortanor.zd_news.contract;

import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_news.bean.OwnerCenter;
import com.dortanor.zd_video.bean.ChannelBean;

import java.util.List;

/**
 * desc:新闻主页contract
 */
public class NewsMainContract {
    public interface Presenter extends IPresenter<View>{
        /**
         * Unlike getDefaultChannels, this needs a user id, and its results go to showMyChannels
         * instead of showDefaultChannels.
         */
        void getMyChannels(String userId);
        void getDefaultChannels();
        //获取用户信息
        void getUserInfo();
        //上传用户信息
        void postUserInfo(String user, String infos);
    }
    public interface View extends IView{
        void showMyChannels(List<ChannelBean> channels);
        void showDefaultChannels(List<ChannelBean> channels);
        //获取用户信息返回
        void getUserInfoRes(List<OwnerCenter> user);
        //上传用户信息返回
        void postUserInfoRes(String result);
    }
}
