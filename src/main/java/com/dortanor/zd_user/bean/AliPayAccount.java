/*
 * Read-only account and name strings for a bound Alipay account; there are no setters.
 */
package com.dortanor.zd_user.bean;

/**
 * 已绑定的支付宝账号（member/getMember）
 */
public class AliPayAccount {
    private String alipayAccount;
    private String alipayName;

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getAlipayName() {
        return alipayName;
    }
}
