/*
 * Builds the key-value maps that HttpHelper passes to ApiService as request bodies. The class
 * holds no state, so one instance can build any number of bodies.
 */
package com.dortanor.zd_hongbao.model.http;

import com.dortanor.zd_hongbao.bean.CouponsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PacketsHelper {
    @Inject
    public PacketsHelper() {
    }

    /**
     * Besides the two credentials, it always adds a fixed userClient entry.
     */
    Map<String, Object> login(String userName, String passWord) {
        Map<String, Object> map = new HashMap<>();
        map.put("userName",userName);
        map.put("passWord",passWord);
        map.put("userClient", "1");
        return map;
    }


    /**
     * Each parameter becomes an entry under its own name. Numbers are boxed and the coupon list is
     * stored as it is, so a null list gives a null redPacketTicketList entry.
     */
    Map<String, Object> sendRedPacket(int packetType, String packetContent, String packetNum, String totalAmount, double distance, double latitude, double longitude, int urlType, int payType, String packetUrl, List<CouponsBean> redPacketTicketList) {
        Map<String, Object> map = new HashMap<>();
        map.put("packetContent",packetContent);
        map.put("packetNum",packetNum);
        map.put("totalAmount",totalAmount);
        map.put("distance",distance);
        map.put("latitude",latitude);
        map.put("longitude",longitude);
        map.put("urlType",urlType);
        map.put("payType",payType);
        map.put("packetUrl",packetUrl);
        map.put("packetType",packetType);
        map.put("redPacketTicketList",redPacketTicketList);
        return map;
    }

    Map<String,Object> setMemberPayPass(String payPass, boolean isPay){
        Map<String,Object> map = new HashMap<>();
        map.put("payPass",payPass);
        map.put("isPay",isPay);
        return map;
    }

}
