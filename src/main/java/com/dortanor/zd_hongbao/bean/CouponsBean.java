/*
 * Serializable coupon record holding the discount amount, spending threshold, expiry date, a
 * position, merchant details and a state code; being Serializable lets it be placed in an Intent
 * or Bundle.
 */
package com.dortanor.zd_hongbao.bean;

import java.io.Serializable;

/**
 * 优惠券（红包券）
 */
public class CouponsBean implements Serializable {

    private String subAmount;//减免金额
    private String meetAmount;//使用门槛
    private String ticketEndTime;//过期日期 yyyy-MM-dd
    /**
     * A plain int that callers store and read back; it stays 0 until setPosition is called.
     */
    private int position;
    private String merchantId;
    private String merchantIcon;
    private String merchantName;
    private String merchantPhone;
    /**
     * Stays 0 when the source data leaves it unset.
     */
    private int ticketState;//2 已过期

    public String getSubAmount() {
        return subAmount;
    }

    public void setSubAmount(String subAmount) {
        this.subAmount = subAmount;
    }

    public String getMeetAmount() {
        return meetAmount;
    }

    public void setMeetAmount(String meetAmount) {
        this.meetAmount = meetAmount;
    }

    public String getTicketEndTime() {
        return ticketEndTime;
    }

    public void setTicketEndTime(String ticketEndTime) {
        this.ticketEndTime = ticketEndTime;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantIcon() {
        return merchantIcon;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantPhone() {
        return merchantPhone;
    }

    public int getTicketState() {
        return ticketState;
    }
}
