/*
 * Holds one evaluation of an order: who wrote it, for which order and merchant, its text, score,
 * type, time and image list, as a plain bean with getters and setters and no checks.
 */
package com.dortanor.zd_mall.bean.api;

import java.util.List;

public class ScoreBean
{

    /**
     * Ids are int, so an unset id reads as 0.
     */
    private int evaluateUserId;
    private int orderEvaluateId;
    private int orderId;
    private String evaluateContent;
    private String memberName;
    /**
     * evaluateScore is a float, so a score such as 4.5 is kept but binary rounding applies; it
     * defaults to 0 when unset.
     */
    private float evaluateScore;
    /**
     * saleMerchantId is an int, whereas CommodityBean keeps merchantId as a String.
     */
    private int saleMerchantId;
    private String headImg;
    private EnumBean evaluateType;
    /**
     * The time is kept as text and is not parsed.
     */
    private String evaluateTime;
    /**
     * evaluateImg is held by reference: the getter returns the same list passed to the setter, so
     * changes made by either side show in the bean.
     */
    private List<String> evaluateImg;

    public String getEvaluateContent()
    {
        return evaluateContent;
    }

    public void setEvaluateContent(String evaluateContent)
    {
        this.evaluateContent = evaluateContent;
    }

    public List<String> getEvaluateImg()
    {
        return evaluateImg;
    }

    public void setEvaluateImg(List<String> evaluateImg)
    {
        this.evaluateImg = evaluateImg;
    }

    public float getEvaluateScore()
    {
        return evaluateScore;
    }

    public void setEvaluateScore(float evaluateScore)
    {
        this.evaluateScore = evaluateScore;
    }

    public String getEvaluateTime()
    {
        return evaluateTime;
    }

    public void setEvaluateTime(String evaluateTime)
    {
        this.evaluateTime = evaluateTime;
    }

    public EnumBean getEvaluateType()
    {
        return evaluateType;
    }

    public void setEvaluateType(EnumBean evaluateType)
    {
        this.evaluateType = evaluateType;
    }

    public int getEvaluateUserId()
    {
        return evaluateUserId;
    }

    public void setEvaluateUserId(int evaluateUserId)
    {
        this.evaluateUserId = evaluateUserId;
    }

    public String getHeadImg()
    {
        return headImg;
    }

    public void setHeadImg(String headImg)
    {
        this.headImg = headImg;
    }

    public String getMemberName()
    {
        return memberName;
    }

    public void setMemberName(String memberName)
    {
        this.memberName = memberName;
    }

    public int getOrderEvaluateId()
    {
        return orderEvaluateId;
    }

    public void setOrderEvaluateId(int orderEvaluateId)
    {
        this.orderEvaluateId = orderEvaluateId;
    }

    public int getOrderId()
    {
        return orderId;
    }

    public void setOrderId(int orderId)
    {
        this.orderId = orderId;
    }

    public int getSaleMerchantId()
    {
        return saleMerchantId;
    }

    public void setSaleMerchantId(int saleMerchantId)
    {
        this.saleMerchantId = saleMerchantId;
    }
}
