/*
 * Holds a user's wallet data as a plain mutable bean: name, phone, balance, bonus, member level,
 * member time and address, each read and written through its own getter and setter with no checks
 * or conversion.
 */
package com.dortanor.zd_mall.bean;

/**
 * 钱包
 */

public class WalletEntity
{

    private String userName;
    private String userPhone;
    /**
     * Balance and bonus are kept as String rather than numbers, so any sum or comparison must
     * parse them first; a null or non-numeric value passes through the getters unchanged.
     */
    private String accountBalance;
    private String accountBonus;
    private String memberLevel;
    /**
     * Stored as text exactly as set; no date parsing happens here.
     */
    private String userMemberTime;
    private String userAddress;

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getUserPhone()
    {
        return userPhone;
    }

    public void setUserPhone(String userPhone)
    {
        this.userPhone = userPhone;
    }

    public String getAccountBalance()
    {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance)
    {
        this.accountBalance = accountBalance;
    }

    public String getAccountBonus()
    {
        return accountBonus;
    }

    public void setAccountBonus(String accountBonus)
    {
        this.accountBonus = accountBonus;
    }

    public String getMemberLevel()
    {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel)
    {
        this.memberLevel = memberLevel;
    }

    public String getUserMemberTime()
    {
        return userMemberTime;
    }

    public void setUserMemberTime(String userMemberTime)
    {
        this.userMemberTime = userMemberTime;
    }

    public String getUserAddress()
    {
        return userAddress;
    }

    public void setUserAddress(String userAddress)
    {
        this.userAddress = userAddress;
    }
}
