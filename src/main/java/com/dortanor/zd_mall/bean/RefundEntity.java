/*
 * Mutable record of one refunded goods line: name, quantity, price and the order goods id.
 */
package com.dortanor.zd_mall.bean;

/**
 * 退款商品
 */
public class RefundEntity {
    private String goodsName;
    /**
     * Quantity is a long while price stays a String, so any arithmetic on the price needs parsing
     * first.
     */
    private long number;
    private String price;
    private String orderGoodsId;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrderGoodsId() {
        return orderGoodsId;
    }

    public void setOrderGoodsId(String orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
    }
}
