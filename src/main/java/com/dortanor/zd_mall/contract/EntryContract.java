/*
 * Declares the platform-entry contract. The Presenter sends an application and loads the region
 * tree, and the View receives that tree as ProvinceBeans and a result String.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.lljjcoder.bean.ProvinceBean;
import java.util.ArrayList;

/**
 * Apply to enter the platform.
 */
public class EntryContract {

    public interface View extends IView {
        void setRegionTreeData(ArrayList<ProvinceBean> provinceBeans);

        void success(String result);
    }

    public interface Presenter {
        void applyPlatform(String contact, String mobile, String province, String city, String district, String address, String remark);

        void queryRegionTree();
    }
}
