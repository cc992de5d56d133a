/*
 * Holds one member's account figures as plain strings (account balance, points balance and
 * freezeBakance) along with the member ID and the create and update times. GoldContract and
 * MyBalanceContract views receive it in showMemberAccount.
 */
package com.dortanor.zd_user.bean;

public class MemberAccount {

    /**
     * Amounts are stored as String, not as numbers, so callers must parse them before doing any
     * arithmetic. Each field stays null until its setter assigns it, and no setter parses or
     * checks its value.
     */
    private String accountBalance;//账户余额
    private String createTime;
    private String memberId;//会员ID
    private String updateTime;
    private String pointsBalance;//分数余额
    private String freezeBakance;//冻结余额

    public String getFreezeBakance() {
        return freezeBakance;
    }

    public void setFreezeBakance(String freezeBakance) {
        this.freezeBakance = freezeBakance;
    }

    public String getPointsBalance() {
        return pointsBalance;
    }

    public void setPointsBalance(String pointsBalance) {
        this.pointsBalance = pointsBalance;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
