/*
 * Gives callers one injected entry point for all red-packet, upload, account and coupon requests.
 * Every method forwards its arguments unchanged to HttpHelper and returns the resulting
 * Observable. Request bodies, maps and file parts are therefore all built in HttpHelper and
 * PacketsHelper.
 */
package com.dortanor.zd_hongbao.model;

import com.dortanor.zd_common.mvp.model.retrofit.BaseResponse;
import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_hongbao.bean.CouponsBean;
import com.dortanor.zd_hongbao.bean.MemberAccount;
import com.dortanor.zd_hongbao.bean.ReceivePacketRes;
import com.dortanor.zd_hongbao.bean.RedPacket;
import com.dortanor.zd_hongbao.model.http.HttpHelper;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class DataManager {

    /**
     * Supplied once through the injected constructor and shared by every request method.
     */
    private HttpHelper mHttp;

    @Inject
    public DataManager(HttpHelper http) {
        mHttp = http;
    }


    /**
     * Arguments are passed by position through three layers down to PacketsHelper. Adding or
     * reordering a parameter means changing all of those layers in the same order.
     */
    public Observable<BaseResponse<String>> sendRedPacket(int packetType, String packetContent, String packetNum, String totalAmount, double distance, double latitude, double longitude, int urlType, int payType, String packetUrl, List<CouponsBean> redPacketTicketList){
        return mHttp.sendRedPacket(packetType,packetContent,packetNum,totalAmount,distance,latitude,longitude,urlType,payType,packetUrl,redPacketTicketList);
    }

    /**
     * Takes plain files; HttpHelper turns them into multipart parts.
     */
    public Observable<BaseResponse<List<String>>> pushPics(List<File> files) {
        return mHttp.pushPics(files);
    }

    public Observable<BaseResponse<List<RedPacket>>> redPacketList(double latitude, double longitude,String memberId){
        return mHttp.redPacketList(latitude,longitude,memberId);
    }

    public Observable<BaseResponse<String>> validRedPacket(String packetId){
        return mHttp.validRedPacket(packetId);
    }

    public Observable<BaseResponse<RedPacket>> snatchingRedPacket(String packetId){
        return mHttp.snatchingRedPacket(packetId);
    }

    public Observable<BaseResponse<MemberAccount>> memberAccount(){
        return mHttp.memberAccount();
    }

    public Observable<BaseResponse<Boolean>> validMemberPayPass(){
        return mHttp.validMemberPayPass();
    }

    public Observable<BaseResponse<String>> setMemberPayPass(String payPass,boolean isPay){
        return mHttp.setMemberPayPass(payPass,isPay);
    }

    /**
     * pageNum and pageSize are forwarded as they are, with no range check. The receive list uses
     * its own ReceivePacketRes wrapper, while the send and coupon lists use ListRes.
     */
    public Observable<BaseResponse<ReceivePacketRes<RedPacket>>> getReceivePacketList(int pageNum, int pageSize){
        return mHttp.getReceivePacketList(pageNum,pageSize);
    }

    public Observable<BaseResponse<ListRes<RedPacket>>> getSendPacketList(int pageNum, int pageSize){
        return mHttp.getSendPacketList(pageNum,pageSize);
    }

    public Observable<BaseResponse<ListRes<CouponsBean>>> getCouponsList(int pageNum, int pageSize, int type){
        return mHttp.getCouponsList(pageNum,pageSize,type);
    }



}
