/*
 * Declares the member store-search contract. It has one paged search call, and its results reach
 * the View through either addStoreList or updateStoreList, both with the same ListRes type.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.store.StoreEntity;

/**
 * Search stores for membership.
 */
public class MemberStoreContract {

    public interface View extends IView {
        void addStoreList(ListRes<StoreEntity> list);

        void updateStoreList(ListRes<StoreEntity> list);
    }

    public interface Presenter {
        void memberSearchStore(String keywords, int pageNum);
    }
}
