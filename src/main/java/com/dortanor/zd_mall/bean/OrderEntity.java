/*
 * Describes one order as it appears in a list: first goods name, category, merchant id, name and
 * image, amounts, status values, times and payment type. Gson maps each field to the JSON key of
 * the same name, except merchantImage, which is read from merchantImg. No method computes
 * anything; every accessor just reads or writes one field.
 */
package com.dortanor.zd_mall.bean;

import com.google.gson.annotations.SerializedName;
import com.dortanor.zd_mall.bean.api.EnumBean;

import java.math.BigDecimal;

public class OrderEntity {

    /*"category":	商品分类
    "merchantImg":	商家头像
    "goodsOrderInfoId"	订单id
    "orderId"	订单号
    "payType"	付款方式
    "orderState"	订单状态*/
    private String firstGoodsName;//订单名称
    /**
     * An int code kept as given; this class attaches no meaning to the numbers.
     */
    private int category;//商品分类
    private EnumBean ecaluteFlag;
    private String goodsDesc;
    private int goodsOrderInfoId;
    private String merchantId;
    /**
     * Gson reads and writes this field under the JSON key merchantImg. Renaming the Java field
     * keeps that mapping, while changing the annotation value changes which key is read.
     */
    @SerializedName("merchantImg")
    private String merchantImage;
    private String merchantName;
    /**
     * Status as a plain int, held alongside the EnumBean orderState below; the two come from
     * separate keys, and nothing here keeps them consistent.
     */
    private int orderStateType;

    public String getFirstGoodsName() {
        return firstGoodsName;
    }

    public void setFirstGoodsName(String firstGoodsName) {
        this.firstGoodsName = firstGoodsName;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(BigDecimal totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getOrderStateType() {
        return orderStateType;
    }

    public void setOrderStateType(int orderStateType) {
        this.orderStateType = orderStateType;
    }

    /**
     * BigDecimal for the amount to pay, while orderAmount next to it stays a String; convert one
     * of them before comparing the two.
     */
    private BigDecimal totalMoney;//需要支付金额
    private String orderAmount;
    /**
     * A String, separate from the int goodsOrderInfoId; OrderDetailsEntity holds the same pair
     * with the same types.
     */
    private String orderId;
    private String orderRemark;
    private EnumBean orderState;
    private String orderTime;
    /**
     * A String here, whereas OrderDetailsEntity keeps remainTime as an int, so moving the value
     * between them needs parsing.
     */
    private String remainTime;
    private EnumBean payType;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Declared after the accessors above it, which Java allows; it still maps to the JSON key
     * saleMerchantPhone.
     */
    private String saleMerchantPhone;

    public EnumBean getEcaluteFlag() {
        return ecaluteFlag;
    }

    public void setEcaluteFlag(EnumBean ecaluteFlag) {
        this.ecaluteFlag = ecaluteFlag;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public int getGoodsOrderInfoId() {
        return goodsOrderInfoId;
    }

    public void setGoodsOrderInfoId(int goodsOrderInfoId) {
        this.goodsOrderInfoId = goodsOrderInfoId;
    }

    public String getMerchantImage() {
        return merchantImage;
    }

    public void setMerchantImage(String merchantImage) {
        this.merchantImage = merchantImage;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public EnumBean getOrderState() {
        return orderState;
    }

    public void setOrderState(EnumBean orderState) {
        this.orderState = orderState;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public EnumBean getPayType() {
        return payType;
    }

    public void setPayType(EnumBean payType) {
        this.payType = payType;
    }

    public String getSaleMerchantPhone() {
        return saleMerchantPhone;
    }

    public void setSaleMerchantPhone(String saleMerchantPhone) {
        this.saleMerchantPhone = saleMerchantPhone;
    }


}
