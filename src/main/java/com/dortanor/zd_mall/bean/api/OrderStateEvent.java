/*
 * Event object carrying an int code for an order state change. The no-argument constructor leaves
 * the code at 0.
 */
package com.dortanor.zd_mall.bean.api;

/**
 * 订单状态变化
 */
public class OrderStateEvent {
    private int code;

    public OrderStateEvent() {
    }

    public OrderStateEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
