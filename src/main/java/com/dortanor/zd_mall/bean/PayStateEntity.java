/*
 * Carries one order's payment state: order and merchant ids, coupon and cart objects, the merchant
 * address, pay and discount amounts, order time, type codes, and a result text with a prompt
 * message. Gson maps fields under their own names, except orderState, which is filled from the
 * JSON key orderStateType. Many fields mirror OrderDetailsEntity with the same types.
 */
package com.dortanor.zd_mall.bean;

import com.google.gson.annotations.SerializedName;
import com.dortanor.zd_mall.bean.api.EnumBean;

import java.math.BigDecimal;

public class PayStateEntity {

    private String orderId;
    private String merchantId;
    private CouponEntity discountsMsg;
    /**
     * Gson fills this int from orderStateType. getOrderState therefore returns the same code that
     * OrderDetailsEntity exposes as getOrderStateType, not an EnumBean like OrderEntity's
     * orderState.
     */
    @SerializedName("orderStateType")
    private int orderState;
    private CartEntity cart;
    private String merchantAddress;
    /**
     * These amounts are BigDecimal and keep exact decimal values. Compare them with compareTo,
     * because equals also checks scale, so 2.0 and 2.00 are not equal.
     */
    private BigDecimal orderDiscountsAmount;
    private BigDecimal orderPayAmount;
    private String orderTime;
    private int orderType;
    /**
     * A plain int beside the EnumBean orderUserType, so type codes in this class come in two
     * forms.
     */
    private int orderPayType;

    public int getOrderPayType() {
        return orderPayType;
    }

    public void setOrderPayType(int orderPayType) {
        this.orderPayType = orderPayType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public BigDecimal getOrderDiscountsAmount() {
        return orderDiscountsAmount;
    }

    public void setOrderDiscountsAmount(BigDecimal orderDiscountsAmount) {
        this.orderDiscountsAmount = orderDiscountsAmount;
    }

    public BigDecimal getOrderPayAmount() {
        return orderPayAmount;
    }

    public void setOrderPayAmount(BigDecimal orderPayAmount) {
        this.orderPayAmount = orderPayAmount;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public CartEntity getCart() {
        return cart;
    }

    public void setCart(CartEntity cart) {
        this.cart = cart;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    private EnumBean orderUserType;
    /**
     * Both payResult and promptMessage are free strings; this class defines no fixed set of values
     * for them.
     */
    private String payResult;
    private String promptMessage;

    public EnumBean getOrderUserType() {
        return orderUserType;
    }

    public void setOrderUserType(EnumBean orderUserType) {
        this.orderUserType = orderUserType;
    }

    public String getPayResult() {
        return payResult;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }

    public String getPromptMessage() {
        return promptMessage;
    }

    public void setPromptMessage(String promptMessage) {
        this.promptMessage = promptMessage;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }


    public CouponEntity getDiscountsMsg() {
        return discountsMsg;
    }

    public void setDiscountsMsg(CouponEntity discountsMsg) {
        this.discountsMsg = discountsMsg;
    }

}
