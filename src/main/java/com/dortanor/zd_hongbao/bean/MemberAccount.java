/*
 * Holds a member's account balance as a string.
 */
package com.dortanor.zd_hongbao.bean;

public class MemberAccount {

    private String accountBalance;//账户余额

    public String getAccountBalance() {
        return accountBalance;
    }
}
