/*
 * Read-only advert data with three string fields and no setters or constructor arguments, so only
 * reflection-based parsing fills them.
 */
package com.dortanor.zd_common.bean;

/**
 * 启动页广告
 */
public class AdBean {

    private String advertType;
    private String advertUrl;
    private String advertImgs;

    public String getAdvertType() {
        return advertType;
    }

    public String getAdvertUrl() {
        return advertUrl;
    }

    public String getAdvertImgs() {
        return advertImgs;
    }
}
