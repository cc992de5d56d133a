/*
 * Login result for a mall user: id, phone, token and user type, readable only through getters.
 * Constants persists it as JSON.
 */
package com.dortanor.zd_mall.bean;

/**
 * 商城用户：登录返回
 */
public class UserEntity {
    private String userId;
    private String userPhone;
    private String token;
    /** VIP 或 NORMAL */
    private String userType;

    public String getUserId() {
        return userId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getToken() {
        return token;
    }

    public String getUserType() {
        return userType;
    }
}
