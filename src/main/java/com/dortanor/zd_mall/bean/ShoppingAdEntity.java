/*
 * Holds five text values: two fairPrice entries, two secondHalf entries and todayAmount, with
 * plain getters and setters.
 */
package com.dortanor.zd_mall.bean;

/**
 * Banner轮播图
 */
public class ShoppingAdEntity {

    /**
     * Every value is a String, so any numeric use needs parsing by the caller, and an unset field
     * returns null.
     */
    private String fairPrice1;
    private String fairPrice2;
    /**
     * The 1 and 2 suffixes mark separate fields; nothing in this class links the two values of a
     * pair.
     */
    private String secondHalf1;
    private String secondHalf2;
    private String todayAmount;

    public String getFairPrice1() {
        return fairPrice1;
    }

    public void setFairPrice1(String fairPrice1) {
        this.fairPrice1 = fairPrice1;
    }

    public String getFairPrice2() {
        return fairPrice2;
    }

    public void setFairPrice2(String fairPrice2) {
        this.fairPrice2 = fairPrice2;
    }

    public String getSecondHalf1() {
        return secondHalf1;
    }

    public void setSecondHalf1(String secondHalf1) {
        this.secondHalf1 = secondHalf1;
    }

    public String getSecondHalf2() {
        return secondHalf2;
    }

    public void setSecondHalf2(String secondHalf2) {
        this.secondHalf2 = secondHalf2;
    }

    public String getTodayAmount() {
        return todayAmount;
    }

    public void setTodayAmount(String todayAmount) {
        this.todayAmount = todayAmount;
    }
}
