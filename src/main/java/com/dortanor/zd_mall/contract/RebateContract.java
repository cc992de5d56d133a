/*
 * Declares View callbacks for a RebateClassifyBean list and a CommodityClassifyEntity list. The
 * Presenter requests the condition list and the ThreeClassify data by parent id and classify id.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.RebateClassifyBean;
import com.dortanor.zd_mall.bean.store.CommodityClassifyEntity;

import java.util.List;

public class RebateContract {

    public interface View extends IView {
        void getClassify(List<RebateClassifyBean> recommend);

        void setThreeClassify(List<CommodityClassifyEntity> threeList);
    }

    public interface Presenter {
        void getConditionList();

        void getThreeClassify(String parentId, String classifyId);
    }
}
