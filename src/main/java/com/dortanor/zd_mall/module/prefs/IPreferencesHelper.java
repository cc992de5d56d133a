package com.dortanor.zd_mall.module.prefs;

/**
 * Interface definition for a helper class for SharedPreferences.
 */
public interface IPreferencesHelper {
    void setLoginCookie(String cookie);

    void setLoginAccount(String account);

    void setLoginPassword(String password);

    void setHistory(String history);

    String getLoginCookie();

    String getLoginAccount();

    String getLoginPassword();

    String getHistory();

}
