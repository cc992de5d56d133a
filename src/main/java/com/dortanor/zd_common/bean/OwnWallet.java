/*
 * Holds a member's wallet figures: red packets received and sent, points balance and account
 * balance. All of them are kept as strings, so callers must parse them before doing arithmetic and
 * must cope with null or non-numeric text.
 */
package com.dortanor.zd_common.bean;

public class OwnWallet {

    private String getRedCount;  // 收红包个数
    private String pointsBalance;  // 积分
    private String accountBalance;  // 钱包余额
    private String memberId;
    private String sendRedCount; // 发红包个数

    public String getSendRedCount() {
        return sendRedCount;
    }

    public void setSendRedCount(String sendRedCount) {
        this.sendRedCount = sendRedCount;
    }

    public String getPointsBalance() {
        return pointsBalance;
    }

    public void setPointsBalance(String pointsBalance) {
        this.pointsBalance = pointsBalance;
    }


    /**
     * The name repeats "get" because the field it returns is itself called getRedCount.
     */
    public String getGetRedCount() {
        return getRedCount;
    }

    public void setGetRedCount(String getRedCount) {
        this.getRedCount = getRedCount;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
