/*
 * Builds the request body maps that HttpHelper sends. Each method puts its String arguments into a
 * new HashMap under fixed keys. The timestamp value is stored under the key timestemp. The key
 * strings are the names sent to the server, so renaming one changes the request. The class holds
 * no state, so one instance can serve any number of calls.
 */
package com.dortanor.zd_estate.model.http;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PacketsHelper {

    @Inject
    public PacketsHelper() {
    }

    /**
     * A null argument is still put into the HashMap, which accepts null values; whether it then
     * appears in the body depends on how the converter handles nulls.
     */
    Map<String,Object> getProvince(String appid, String timestamp, String sign){
        Map<String ,Object> map = new HashMap<>();
        map.put("appid",appid);
        map.put("timestemp",timestamp);
        map.put("sign",sign);
        return map;
    }

    Map<String,Object> getCity(String appid, String timestamp, String sign, String data){
        Map<String ,Object> map = new HashMap<>();
        map.put("appid",appid);
        map.put("timestemp",timestamp);
        map.put("sign",sign);
        map.put("data",data);
        return map;
    }

    Map<String,Object> getBuilding(String appid, String communityno,String timestamp, String sign){
        Map<String ,Object> map = new HashMap<>();
        map.put("appid",appid);
        map.put("timestemp",timestamp);
        map.put("sign",sign);
        map.put("communityno",communityno);
        return map;
    }

    /**
     * Holds getBuilding's keys plus data. HttpHelper uses this method for six endpoints.
     */
    Map<String,Object> getHouse(String appid, String communityno, String timestamp, String sign, String data){
        Map<String ,Object> map = new HashMap<>();
        map.put("appid",appid);
        map.put("timestemp",timestamp);
        map.put("sign",sign);
        map.put("communityno",communityno);
        map.put("data",data);
        return map;
    }

    Map<String, Object> postUserInfo(String phone, String data) {
        Map<String ,Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("data", data);
        return map;
    }
}
