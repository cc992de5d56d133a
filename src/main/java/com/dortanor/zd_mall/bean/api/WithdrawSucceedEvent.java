/*
 * Event holding a succeed flag set in the constructor. The class has no getter for it.
 */
package com.dortanor.zd_mall.bean.api;

/**
 * 余额变动
 */
public class WithdrawSucceedEvent {
    private boolean succeed;

    public WithdrawSucceedEvent(boolean succeed) {
        this.succeed = succeed;
    }
}
