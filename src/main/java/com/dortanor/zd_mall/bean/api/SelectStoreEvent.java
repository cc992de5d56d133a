/*
 * Wraps a single StoreEntity that the user picked; the constructor stores it and the setter may
 * replace it, with no null check.
 */
package com.dortanor.zd_mall.bean.api;

import com.dortanor.zd_mall.bean.store.StoreEntity;

public class SelectStoreEvent {
    private StoreEntity storeEntity;

    public SelectStoreEvent(StoreEntity storeEntity) {
        this.storeEntity = storeEntity;
    }

    public StoreEntity getStoreEntity() {
        return storeEntity;
    }

    public void setStoreEntity(StoreEntity storeEntity) {
        this.storeEntity = storeEntity;
    }
}
