/*
 * Holds the review summary shown above a list of comments: a fractional average score and
 * whole-number totals for all reviews and for good, middle and bad ones. It only stores values
 * through getters and setters and computes nothing itself.
 */
package com.dortanor.zd_mall.bean.api;

/**
 * 头部评论评分
 */
public class ScoreTitleBean {

    /**
     * Kept as float so that a mean such as 4.5 is not truncated; every field here is zero until
     * set.
     */
    private float average;
    private int badCount;
    private int count;
    private int goodCount;
    private int middleCount;

    public float getAverage() {
        return average;
    }

    public void setAverage(float average) {
        this.average = average;
    }

    public int getBadCount() {
        return badCount;
    }

    public void setBadCount(int badCount) {
        this.badCount = badCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public int getMiddleCount() {
        return middleCount;
    }

    public void setMiddleCount(int middleCount) {
        this.middleCount = middleCount;
    }
}
