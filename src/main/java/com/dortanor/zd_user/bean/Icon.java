/*
 * Holds a grid icon as an int image id plus a name, set by the constructor and readable only
 * through getters.
 */
package com.dortanor.zd_user.bean;

/**
 * 宫格图标：图片资源 + 名称
 */
public class Icon {
    private int iId;
    private String iName;

    public Icon(int iId, String iName) {
        this.iId = iId;
        this.iName = iName;
    }

    public int getiId() {
        return iId;
    }

    public String getiName() {
        return iName;
    }
}
