/*
 * Immutable pairing of an int icon id and a title, both set only in the constructor.
 */
package com.dortanor.zd_common.bean;

public class IconActionEntity {

    private int iconId;
    private String title;

    public IconActionEntity(int iconId, String title) {
        this.iconId = iconId;
        this.title = title;
    }

    public int getIconId() {
        return iconId;
    }

    public String getTitle() {
        return title;
    }
}
