package com.dortanor.zd_mall.module.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.EncryptUtils;
import com.dortanor.zd_common.BaseApp;
import com.dortanor.zd_common.di.scope.MallScope;

import javax.inject.Inject;

/**
 * Helper class for storing login data and search history in SharedPreferences.
 */
@MallScope
public class PreferencesHelper implements IPreferencesHelper {
    private SharedPreferences mPreferences;

    @Inject
    public PreferencesHelper() {
        mPreferences = BaseApp.getInstance().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
    }

    @Override
    public void setLoginCookie(String cookie) {
        mPreferences.edit().putString("sp_cookie", cookie).apply();
    }

    @Override
    public void setLoginAccount(String account) {
        mPreferences.edit().putString("sp_account", account).apply();
    }

    /**
     * Keeps only a SHA-256 digest: the auto-login reads the value just to see that one was saved,
     * and an empty password stays empty.
     */
    @Override
    public void setLoginPassword(String password) {
        mPreferences.edit().putString("sp_password", EncryptUtils.encryptSHA256ToString(password)).apply();
    }

    @Override
    public void setHistory(String history) {
        mPreferences.edit().putString("sp_history", history).apply();
    }

    @Override
    public String getLoginCookie() {
        return mPreferences.getString("sp_cookie", "");
    }

    @Override
    public String getLoginAccount() {
        return mPreferences.getString("sp_account", "");
    }

    @Override
    public String getLoginPassword() {
        return mPreferences.getString("sp_password", "");
    }

    @Override
    public String getHistory() {
        return mPreferences.getString("sp_history", "");
    }

}
