/*
 * Declares a View for keyword-tagged store results, result visibility and pre-search tags. Its
 * Presenter saves, reads and clears history and searches stores by name with paging.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.store.StoreEntity;

import java.util.List;

public class SearchStoreContract {

    public interface View extends IView {
        void setResultData(String keyWord, ListRes<StoreEntity> storeEntityList);

        void searchResultVisible();

        void setSearchBeforeData(List<String> tagList);
    }

    public interface Presenter {
        void saveHistory(List<String> tagList);

        /**
         * Returns a single String, while saveHistory takes and clearHistory returns a
         * List<String>.
         */
        String getHistory();

        void getStoreByName(String storeName, int page, int pageSize, boolean showProgress);

        void getBeforeData(List<String> items);

        List<String> clearHistory();
    }
}
