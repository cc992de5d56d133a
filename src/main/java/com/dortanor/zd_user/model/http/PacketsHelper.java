/*
 * Builds request-body maps for HttpHelper. Each method puts its arguments into a new HashMap under
 * fixed keys and returns it without validation, so null arguments become null values. The class
 * holds no state, and its methods are package-private, so only code in this package can call them.
 */
package com.dortanor.zd_user.model.http;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PacketsHelper {

    @Inject
    public PacketsHelper() {
    }

    /**
     * Keys are username and password. HttpHelper also sends this map for bindPhone.
     */
    Map<String, Object> login(String username, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        return map;
    }

    Map<String, Object> postUserInfo(String phone, String data) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("data", data);
        return map;
    }

    Map<String, Object> WxLogin(String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        return map;
    }

    /**
     * The ints are boxed into the map. For example, tag 0, page 1 and size 10 give three Integer
     * entries.
     */
    Map<String, Object> getMessageList(int tag, int pageNum, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("tag", tag);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        return map;
    }

    /**
     * isPay is stored as a Boolean, so the body keeps it as a boolean rather than text.
     */
    Map<String, Object> setMemberPayPass(String payPass, boolean isPay) {
        Map<String, Object> map = new HashMap<>();
        map.put("payPass", payPass);
        map.put("isPay", isPay);
        return map;
    }


    Map<String, Object> checkPhoneCode(String phone, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        return map;
    }
}
