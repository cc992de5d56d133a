/*
 * cancelColleation passes the list position through, so deleteSuccess can tell the view which row
 * to remove. getCollectionList takes a name filter, a page and an isLoading flag.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.store.StoreEntity;

/**
 * Favourite stores.
 */
public class CollectionContract {

    public interface View extends IView {
        void colleationList(ListRes<StoreEntity> list);

        void deleteSuccess(int position);
    }

    public interface Presenter {
        void cancelColleation(String storeId, int type, int position);

        void getCollectionList(String storeName, int page, boolean isLoading);
    }
}
