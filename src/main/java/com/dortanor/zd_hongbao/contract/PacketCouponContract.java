/*
 * Pairs a View with three display methods and a Presenter with three queries, covering sent
 * packets, received packets and coupons, where each display method takes the result type of the
 * matching area.
 */
package com.dortanor.zd_hongbao.contract;

import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_hongbao.bean.CouponsBean;
import com.dortanor.zd_hongbao.bean.ReceivePacketRes;
import com.dortanor.zd_hongbao.bean.RedPacket;

public class PacketCouponContract {
    public interface View extends IView {
        //展示发出的红包
        void showSendPacketList(ListRes<RedPacket> redPacketListRes);

        //展示收到的红包
        void showReceivePacketList(ReceivePacketRes<RedPacket> receivePacketRes);

        //展示红包券列表
        void showCouponsList(ListRes<CouponsBean> couponsBeans);


    }

    /**
     * Each query takes an int page number, and the coupon query also takes an int id.
     */
    public interface Presenter extends IPresenter<View> {
        //查询我发出的红包
        void getSendPacketList(int pageNum);

        //查询我收到的红包
        void getReceivePacketList(int pageNum);

        //获取红包券列表
        void getCouponsList(int pageNum, int id);


    }
}
