/*
 * Selectable classify entry. The id and name are read-only, while checked can be set so a list can
 * mark the chosen entry.
 */
package com.dortanor.zd_mall.bean.store;

/**
 * 三级分类
 */
public class CommodityClassifyEntity {
    private String classifyId;
    private String classifyName;
    private boolean checked;

    public String getClassifyId() {
        return classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
