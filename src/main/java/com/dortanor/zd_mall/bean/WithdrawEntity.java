/*
 * Describes one withdrawal record: amount, creation date, status and order number, set and read
 * through plain accessors.
 */
package com.dortanor.zd_mall.bean;

import com.dortanor.zd_mall.bean.api.EnumBean;

/**
 * 提现记录
 */

public class WithdrawEntity
{

    /**
     * The amount is kept as a String, so it must be parsed before any arithmetic.
     */
    private String amountWithdrawn;
    private String createDate;
    /**
     * Status is an EnumBean object rather than text, unlike the other fields.
     */
    private EnumBean status;
    private String withdrawOrderNo;

    public String getAmountWithdrawn()
    {
        return amountWithdrawn;
    }

    public void setAmountWithdrawn(String amountWithdrawn)
    {
        this.amountWithdrawn = amountWithdrawn;
    }

    public String getCreateDate()
    {
        return createDate;
    }

    public void setCreateDate(String createDate)
    {
        this.createDate = createDate;
    }

    public EnumBean getStatus()
    {
        return status;
    }

    public void setStatus(EnumBean status)
    {
        this.status = status;
    }

    public String getWithdrawOrderNo()
    {
        return withdrawOrderNo;
    }

    public void setWithdrawOrderNo(String withdrawOrderNo)
    {
        this.withdrawOrderNo = withdrawOrderNo;
    }
}
