package com.dortanor.zd_hongbao.contract;

import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_hongbao.bean.RedPacket;

import java.util.List;

/**
 * 红包主页 契约类
 */
public class RedPacketMainContract {

    public interface View extends IView {
        /**
         * 显示红包列表
         * @param redPacketList
         */
        void showRedPacketList(List<RedPacket> redPacketList);
        /**
         * 抢红包
         * @param redPacket
         */
        void snatchingRedPacket(RedPacket redPacket);

        /**
         * 验证红包
         * @param packetId
         */
        void validRedPacket(String packetId);
    }

    public interface Presenter extends IPresenter<View> {

        /**
         * 获取红包列表
         * @param lat
         * @param lon
         * @param memberId
         */
        void redPacketList(double lat, double lon, String memberId);
        /**
         * 抢红包
         * @param packetId
         */
        void snatchingRedPacket(String packetId);

        /**
         * 验证红包
         * @param packetId
         */
        void validRedPacket(String packetId);

    }
}
