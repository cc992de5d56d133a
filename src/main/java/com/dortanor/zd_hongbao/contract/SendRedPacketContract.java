/*
 * Defines the View and Presenter for sending a packet: uploading pictures, sending, setting or
 * checking a payment password, and loading account info. The View receives these results as paths,
 * strings, a boolean or a MemberAccount.
 */
package com.dortanor.zd_hongbao.contract;

import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_hongbao.bean.CouponsBean;
import com.dortanor.zd_hongbao.bean.MemberAccount;

import java.io.File;
import java.util.List;

public class SendRedPacketContract {
    public interface View extends IView {
        //显示上传的红包图片路径
        void showPicUrls(List<String> paths);

        //展示支付成功
        void showSendPacketResult(String result);

        //设置支付密码结果
        void setMemberPayPass(String result);

        //验证支付密码
        void validMemberPayPass(boolean isSuccess);

        //显示账户信息
        void showMemberAccount(MemberAccount info);

    }

    /**
     * sendPacket takes the packet count and total amount as String and the distance and
     * coordinates as double. validMemberPayPass takes no argument, while the View's matching
     * method receives a boolean.
     */
    public interface Presenter extends IPresenter<View> {
        //上传红包图片
        void pushPics(List<File> picList);

        //发送红包
        void sendPacket(int packetType, String packetContent, String packetNum, String totalAmount, double distance, double latitude, double longitude, int urlType, int payType, String packetUrl, List<CouponsBean> redPacketTicketList);

        //设置支付密码
        void setMemberPayPass(String password, boolean basePwd);

        //查询有无支付密码
        void validMemberPayPass();

        //获取账户信息
        void memberAccount();



    }
}
