/*
 * Describes one coupon: consume and discount money values, a discount type, the coupon's own id,
 * the time it was received, the owning merchant's id and name, and a use window. Every field is a
 * plain value with a getter and setter, and no rule in this class ties them together.
 */
package com.dortanor.zd_mall.bean;

/**
 * 优惠卷
 */

public class CouponEntity {

    /**
     * Money values are held as strings, so any comparison or arithmetic needs the caller to parse
     * them first.
     */
    private String consumeMoney;
    private String discountsMoney;
    private String discountsType;
    private int memberDiscountsId;
    private String memeberGetTime;
    /**
     * A String here, while AddScoreOrderDetailsEntity keeps saleMerchantId as an int.
     */
    private String saleMerchantId;
    /**
     * Typed Object, so the getter hands back whatever was assigned with no cast or check; callers
     * must test the runtime type before treating it as text.
     */
    private Object saleMerchantName;
    /**
     * The end and start of the use window are plain strings; nothing here parses them or checks
     * that the start comes before the end.
     */
    private String useEndTime;
    private String useStartTime;

    public String getConsumeMoney() {
        return consumeMoney;
    }

    public void setConsumeMoney(String consumeMoney) {
        this.consumeMoney = consumeMoney;
    }

    public String getDiscountsMoney() {
        return discountsMoney;
    }

    public void setDiscountsMoney(String discountsMoney) {
        this.discountsMoney = discountsMoney;
    }

    public String getDiscountsType() {
        return discountsType;
    }

    public void setDiscountsType(String discountsType) {
        this.discountsType = discountsType;
    }

    public int getMemberDiscountsId() {
        return memberDiscountsId;
    }

    public void setMemberDiscountsId(int memberDiscountsId) {
        this.memberDiscountsId = memberDiscountsId;
    }

    public String getMemeberGetTime() {
        return memeberGetTime;
    }

    public void setMemeberGetTime(String memeberGetTime) {
        this.memeberGetTime = memeberGetTime;
    }

    public String getSaleMerchantId() {
        return saleMerchantId;
    }

    public void setSaleMerchantId(String saleMerchantId) {
        this.saleMerchantId = saleMerchantId;
    }

    public Object getSaleMerchantName() {
        return saleMerchantName;
    }

    public void setSaleMerchantName(Object saleMerchantName) {
        this.saleMerchantName = saleMerchantName;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }
}
