/*
 * Declares a View that receives paged ShoppingEntity goods with an int type, an HTML string and a
 * ThreeClassify list. Its Presenter holds the matching module, web, classify and menu goods
 * requests.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.store.CommodityClassifyEntity;
import com.dortanor.zd_mall.bean.taodian.ShoppingEntity;

import java.util.List;

public class ShoppingGoodsContract {
    public interface View extends IView {
        void moduleGoods(ListRes<ShoppingEntity> shoppingEntityList, int type);

        void detailsHtml(String html);

        void setThreeClassify(List<CommodityClassifyEntity> classifyList);
    }

    public interface Presenter {
        /**
         * getModule and getMenuGoodsList both take an int type and an isMore flag, and
         * View.moduleGoods also receives an int type.
         */
        void getModule(int type, int moduleId, boolean isMore);

        void detailsWeb(String url);

        void getThreeClassify(String storeId, String categoryId);

        void getMenuGoodsList(int type, String searchKey, boolean isMore);
    }
}
