/*
 * Holds global settings and the login state behind a lazily created singleton. The user entity and
 * the mall token are written to SPUtils on every set and read back in the constructor, so they
 * survive restarts. The wallet, counts, IoT and version data live only in memory. BaseApp calls
 * reload on start, which drops the instance so the next getInstance builds a fresh one from
 * storage. The token, name and phone getters return an empty string instead of null.
 */
package com.dortanor.zd_common;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dortanor.zd_common.bean.AppVersionEntity;
import com.dortanor.zd_common.bean.Count;
import com.dortanor.zd_common.bean.IOTEntity;
import com.dortanor.zd_common.bean.OwnWallet;
import com.dortanor.zd_common.bean.ZDUserEntity;
import com.dortanor.zd_common.router.Routes;

import java.io.File;

/**
 * 全局配置与登录状态（用户信息、商城token存SPUtils，重启后仍在）
 */
public class CommonConfig {

    private static final String SP_ZD_USER = "sp_zd_user";
    private static final String SP_MALL_TOKEN = "sp_mall_token";

    //版本更新
    public static String APK_URL = "";
    public static String UPDATE_POINTS = "";
    public static int FORCE_UPDATE = 0;
    public static String VERSION_NAME = "";
    public static String APK_MD5;
    /**
     * Ends with a file separator so a file name such as APK_NAME can be appended directly; it is
     * computed once, when the class is first loaded.
     */
    public static String DOWNLOAD_FILEPATH = PathUtils.getExternalAppDownloadPath() + File.separator;
    public static String APK_NAME = "zdnews.apk";

    /**
     * volatile so that the double-checked read in getInstance sees a fully built object.
     */
    private static volatile CommonConfig instance;

    private ZDUserEntity zdUserEntity;
    private String mallUserToken;
    private AppVersionEntity appVersionEntity;
    private IOTEntity iotEntity;
    private OwnWallet ownWallet;
    private Count count;
    private String show;
    private String cookie;

    private CommonConfig() {
        // Reads the JSON written by setZdUserEntity; the login state after a restart rests on what
        // this parse yields.
        zdUserEntity = GsonUtils.fromJson(SPUtils.getInstance().getString(SP_ZD_USER), ZDUserEntity.class);
        mallUserToken = SPUtils.getInstance().getString(SP_MALL_TOKEN);
    }

    public static CommonConfig getInstance() {
        if (instance == null) {
            synchronized (CommonConfig.class) {
                if (instance == null) {
                    instance = new CommonConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 应用启动时调用：从SPUtils重新读取登录状态
     */
    static void reload() {
        // The next getInstance call builds a new object that rereads the stored user and token;
        // memory-only fields such as the wallet and version info start empty again.
        instance = null;
    }

    public ZDUserEntity getZdUserEntity() {
        return zdUserEntity;
    }

    /**
     * @param zdUserEntity null 即退出登录
     */
    public void setZdUserEntity(ZDUserEntity zdUserEntity) {
        // The in-memory field changes first, and isLogin reads that field, not storage.
        this.zdUserEntity = zdUserEntity;
        if (zdUserEntity == null) {
            SPUtils.getInstance().remove(SP_ZD_USER);
        } else {
            SPUtils.getInstance().put(SP_ZD_USER, GsonUtils.toJson(zdUserEntity));
        }
    }

    public boolean isLogin() {
        return zdUserEntity != null;
    }

    /**
     * 未登录时打开登录页并返回true
     */
    public boolean needLogin() {
        if (isLogin()) {
            return false;
        }
        // When this returns true the login page is already open, so the caller can drop its own
        // action.
        Routes.forwardLogin();
        return true;
    }

    public void logout() {
        // Removes the stored user and stores an empty mall token; appVersionEntity, show and
        // cookie are kept.
        setZdUserEntity(null);
        setMallUserToken("");
        iotEntity = null;
        ownWallet = null;
        count = null;
    }

    public String getZdUserToken() {
        return zdUserEntity == null || zdUserEntity.getToken() == null ? "" : zdUserEntity.getToken();
    }

    public String getZdUserName() {
        // Each call walks from zdUserEntity to memberInfo again; a missing user, member info or
        // username all give "".
        return memberInfo() == null || memberInfo().getUsername() == null ? "" : memberInfo().getUsername();
    }

    public String getZdUserPhone() {
        return memberInfo() == null || memberInfo().getPhone() == null ? "" : memberInfo().getPhone();
    }

    private ZDUserEntity.MemberInfoBean memberInfo() {
        return zdUserEntity == null ? null : zdUserEntity.getMemberInfo();
    }

    public String getMallUserToken() {
        return mallUserToken == null ? "" : mallUserToken;
    }

    public void setMallUserToken(String mallUserToken) {
        this.mallUserToken = mallUserToken;
        // A null token is stored as "" while the field keeps null; getMallUserToken maps both
        // cases to "".
        SPUtils.getInstance().put(SP_MALL_TOKEN, mallUserToken == null ? "" : mallUserToken);
    }

    public AppVersionEntity getAppVersionEntity() {
        return appVersionEntity;
    }

    public void setAppVersionEntity(AppVersionEntity appVersionEntity) {
        this.appVersionEntity = appVersionEntity;
    }

    public IOTEntity getIotEntity() {
        return iotEntity;
    }

    public void setIotEntity(IOTEntity iotEntity) {
        this.iotEntity = iotEntity;
    }

    public OwnWallet getOwnWallet() {
        return ownWallet;
    }

    public void setOwnWallet(OwnWallet ownWallet) {
        this.ownWallet = ownWallet;
    }

    public Count getCount() {
        return count;
    }

    public void setCount(Count count) {
        this.count = count;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }
}
