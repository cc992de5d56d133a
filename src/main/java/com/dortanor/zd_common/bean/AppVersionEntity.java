/*
 * Read-only version record whose fields have only getters. Being Serializable, it can be carried
 * whole in an Intent or Bundle. CommonConfig keeps one only in memory, so it is lost on restart.
 */
package com.dortanor.zd_common.bean;

import java.io.Serializable;

/**
 * 版本信息
 */
public class AppVersionEntity implements Serializable {

    private int versionNumber;
    private String versionName;
    private String versionUrl;
    private String versionText;
    /**
     * 1 强制更新
     */
    private int versionForced;
    private int versionState;

    public int getVersionNumber() {
        return versionNumber;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public String getVersionText() {
        return versionText;
    }

    public int getVersionForced() {
        return versionForced;
    }

    public int getVersionState() {
        return versionState;
    }
}
