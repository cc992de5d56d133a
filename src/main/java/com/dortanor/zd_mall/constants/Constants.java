/*
 * Singleton that stores the logged-in mall user as JSON in SPUtils under one key, so the user
 * survives app restarts. Every getter parses the stored string again.
 */
package com.dortanor.zd_mall.constants;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dortanor.zd_mall.bean.UserEntity;

/**
 * 商城登录用户（存SPUtils，重启后仍在）
 */
public class Constants {
    private static final String SP_MALL_USER = "SP_MALL_USER";
    private static final Constants INSTANCE = new Constants();

    private Constants() {
    }

    public static Constants getInstance() {
        return INSTANCE;
    }

    public UserEntity getUserEntity() {
        return GsonUtils.fromJson(SPUtils.getInstance().getString(SP_MALL_USER), UserEntity.class);
    }

    public void setUserEntity(UserEntity userEntity) {
        // Passing null removes the key instead of storing a null JSON value.
        if (userEntity == null) {
            SPUtils.getInstance().remove(SP_MALL_USER);
        } else {
            SPUtils.getInstance().put(SP_MALL_USER, GsonUtils.toJson(userEntity));
        }
    }

    public String getUserPhone() {
        UserEntity user = getUserEntity();
        return user == null ? null : user.getUserPhone();
    }

    public String getUserType() {
        UserEntity user = getUserEntity();
        // Returns an empty string, not null, when no user is stored, unlike getUserPhone.
        return user == null ? "" : user.getUserType();
    }
}
