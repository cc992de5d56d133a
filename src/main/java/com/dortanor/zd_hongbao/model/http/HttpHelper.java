/*
 * Turns typed arguments into the request shapes ApiService expects and returns the Retrofit
 * Observables. Small JSON bodies are built inline as HashMaps, the two larger bodies come from
 * PacketsHelper, and image files are wrapped as multipart parts. GET endpoints are passed straight
 * through. Both collaborators arrive through the injected constructor and are assigned nowhere
 * else.
 */
package com.dortanor.zd_hongbao.model.http;

import com.dortanor.zd_common.mvp.model.retrofit.BaseResponse;
import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_hongbao.bean.CouponsBean;
import com.dortanor.zd_hongbao.bean.MemberAccount;
import com.dortanor.zd_hongbao.bean.ReceivePacketRes;
import com.dortanor.zd_hongbao.bean.RedPacket;
import com.dortanor.zd_hongbao.model.ApiService;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 存放请求
 */
public class HttpHelper {
    private ApiService mApis;
    private PacketsHelper mPackets;

    /**
     * The constructor is package-private, so code outside this package gets instances from Dagger
     * through HttpHelper_Factory.
     */
    @Inject
    HttpHelper(ApiService apis, PacketsHelper mPackets) {
        mApis = apis;
        this.mPackets = mPackets;
    }



    public Observable<BaseResponse<String>> sendRedPacket(int packetType, String packetContent, String packetNum, String totalAmount, double distance, double latitude, double longitude, int urlType, int payType, String packetUrl, List<CouponsBean> redPacketTicketList){
        return mApis.sendRedPacket(mPackets.sendRedPacket(packetType,packetContent,packetNum,totalAmount,distance,latitude,longitude,urlType,payType,packetUrl,redPacketTicketList));
    }

    /**
     * files must not be null. Each file becomes one part under the same form field name, file,
     * with its own file name and an image/jpeg media type whatever its real content. For a.jpg and
     * b.png, the request carries two file fields in list order.
     */
    public Observable<BaseResponse<List<String>>> pushPics(List<File> files ) {

        // Sized to the file count up front, because exactly one part is added per file.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/jpeg"), file);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            parts.add(body);
        }
        return mApis.pushPics(parts);
    }

    public Observable<BaseResponse<List<RedPacket>>> redPacketList(double latitude, double longitude, String memberId){
        return mApis.redPacketList(latitude,longitude,memberId);
    }

    /**
     * The body is a one-entry map keyed packetId. A null id is still put into the map.
     */
    public Observable<BaseResponse<String>> validRedPacket(String packetId){
        Map<String, Object> map = new HashMap<>();
        map.put("packetId", packetId);
        return mApis.validRedPacket(map);
    }

    public Observable<BaseResponse<RedPacket>> snatchingRedPacket(String packetId){
        Map<String, Object> map = new HashMap<>();
        map.put("packetId", packetId);
        return mApis.snatchingRedPacket(map);
    }

    public Observable<BaseResponse<MemberAccount>> memberAccount(){
        return mApis.memberAccount();
    }

    public Observable<BaseResponse<Boolean>> validMemberPayPass(){
        return mApis.validMemberPayPass();
    }

    public Observable<BaseResponse<String>> setMemberPayPass(String payPass,boolean isPay){
        return mApis.setMemberPayPass(mPackets.setMemberPayPass(payPass,isPay));
    }

    /**
     * The ints are autoboxed into the map; page 1 of size 10 gives a body of pageNum 1 and
     * pageSize 10.
     */
    public Observable<BaseResponse<ReceivePacketRes<RedPacket>>> getReceivePacketList(int pageNum, int pageSize){
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        return mApis.getReceivePacketList(map);
    }

    public Observable<BaseResponse<ListRes<RedPacket>>> getSendPacketList(int pageNum, int pageSize){
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        return mApis.getSendPacketList(map);
    }

    /**
     * Uses the same paging keys as the other list calls, plus type, which is passed through
     * unchecked.
     */
    public Observable<BaseResponse<ListRes<CouponsBean>>> getCouponsList(int pageNum, int pageSize, int type){
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("type", type);
        return mApis.getCouponsList(map);
    }

}
