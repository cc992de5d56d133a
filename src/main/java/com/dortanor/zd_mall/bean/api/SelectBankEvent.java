/*
 * Wraps a single BankEntity that the user picked, set by the constructor and replaceable by the
 * setter, with no null check.
 */
package com.dortanor.zd_mall.bean.api;

import com.dortanor.zd_mall.bean.BankEntity;

public class SelectBankEvent {
    private BankEntity bankEntity;

    public SelectBankEvent(BankEntity bankEntity) {
        this.bankEntity = bankEntity;
    }

    public BankEntity getBankEntity() {
        return bankEntity;
    }

    public void setBankEntity(BankEntity bankEntity) {
        this.bankEntity = bankEntity;
    }
}
