/*
 * Holds a merchant type's icon id, name and description, and all three are set only through the
 * constructor.
 */
package com.dortanor.zd_user.bean;

/**
 * 商家类型：图标、名称、说明
 */
public class MerchantTypeBean {
    private int icon;
    private String name;
    private String desc;

    public MerchantTypeBean(int icon, String name, String desc) {
        this.icon = icon;
        this.name = name;
        this.desc = desc;
    }
}
