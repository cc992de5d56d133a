/*
 * Text-only tab entry for the flyco tab layout: it returns its fixed title and 0 for both the
 * selected and unselected icon ids.
 */
package com.dortanor.zd_hongbao.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 只有文字的tab
 */
public class ItemEntity implements CustomTabEntity {

    private final String title;

    public ItemEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
