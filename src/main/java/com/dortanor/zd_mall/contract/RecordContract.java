/*
 * Declares a View that receives one paged ListRes of RecordApi items, and a Presenter that
 * requests a page by its int number.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.api.RecordApi;

public class RecordContract {

    public interface View extends IView {
        void showList(ListRes<RecordApi> list);
    }

    public interface Presenter {
        void recordList(int page);
    }
}
