/*
 * Declares a View that receives a GoodsEntity on exchange, or a TaoBaoLinkResponse together with a
 * GoodsEntity. Its Presenter takes one GoodsEntity for switchConnection.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.taodian.GoodsEntity;
import com.dortanor.zd_mall.bean.taodian.TaoBaoLinkResponse;

public class WebViewContract {

    public interface View extends IView {
        void exchangeSucceed(GoodsEntity goodsEntity);

        void taoBaoLink(TaoBaoLinkResponse taoBaoLinkResponse, GoodsEntity goodsEntity);
    }

    public interface Presenter {
        void switchConnection(GoodsEntity goodsEntity);
    }
}
