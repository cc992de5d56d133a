/*
 * Holds one member id; the setter returns this, so creation and assignment can chain in one
 * expression.
 */
package com.dortanor.zd_mall.bean.api;

public class VipChargeEvent {

    private String memberId;

    public String getMemberId() {
        return memberId;
    }

    public VipChargeEvent setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }
}
