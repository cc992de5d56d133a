/*
 * Shared by two lists. GoldPriceAdapter reads the config id, price, amount and selected flag.
 * GoldDetailAdapter reads the amount, remark and time. Whichever fields a list does not use simply
 * stay null.
 */
package com.dortanor.zd_user.bean;

/**
 * 金币充值档位（pointsConfigId, pointsPrice, pointsAmount），也作金币明细（pointsAmount, remark, createTime）
 */
public class GoldBean {
    private String pointsConfigId;
    private String pointsPrice;
    private String pointsAmount;
    private String remark;
    private String createTime;
    /**
     * Defaults to false. GoldPriceAdapter reads it to pick the highlighted background.
     */
    private boolean selected;

    public String getPointsConfigId() {
        return pointsConfigId;
    }

    public String getPointsPrice() {
        return pointsPrice;
    }

    public String getPointsAmount() {
        return pointsAmount;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
