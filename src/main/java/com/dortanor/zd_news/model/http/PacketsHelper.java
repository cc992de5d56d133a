/*
 * Builds the request-body maps that HttpHelper hands to ApiService. Each method creates a new
 * HashMap, puts its arguments under fixed keys and returns it, and nothing is kept between calls.
 */
package com.dortanor.zd_news.model.http;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 说明: 参数打包
 */
public class PacketsHelper {
    @Inject
    public PacketsHelper() { }

    Map<String, Object> getNewsList(int pageNum, int pageSize) {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("pageNum", pageNum);
        mapParams.put("pageSize", pageSize);
        return mapParams;
    }

    Map<String, Object> getMyChannels(String userId) {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("userId", userId);
        return mapParams;
    }

    /**
     * The keys phone and data must match what the server reads from the POST body. A null argument
     * is stored as a null value, which HashMap permits.
     */
    Map<String, Object> postUserInfo(String phone, String data) {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("phone", phone);
        mapParams.put("data", data);
        return mapParams;
    }

    Map<String, Object> addComments(
            String newsId,
            String newsType,
            int commentsType,
            String comments,
            String atCommentsId,
            String parentCommentsId) {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("newsId", newsId);
        mapParams.put("newsType", newsType);
        // Stored as a boxed Integer, so the converter writes it as a number rather than a string.
        mapParams.put("commentsType", commentsType);
        mapParams.put("comments", comments);
        mapParams.put("atCommentsId", atCommentsId);
        mapParams.put("parentCommentsId", parentCommentsId);
        return mapParams;
    }
}
