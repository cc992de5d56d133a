/*
 * One balance history entry whose amount, remark and creation time are all strings;
 * BalanceDetailAdapter reads it.
 */
package com.dortanor.zd_user.bean;

/**
 * 余额明细
 */
public class BalanceBean {
    private String amount;
    private String remark;
    private String createTime;

    public String getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }
}
