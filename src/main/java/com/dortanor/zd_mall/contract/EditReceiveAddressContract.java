/*
 * Declares the receive-address contract. The Presenter loads a region tree and adds, edits or
 * deletes an address, while the View gets the region list or a bare success callback.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.lljjcoder.bean.ProvinceBean;
import java.util.ArrayList;

/**
 * Add, edit or delete a receive address.
 */
public class EditReceiveAddressContract {

    public interface View extends IView {
        void setRegionTreeData(ArrayList<ProvinceBean> provinceBeanArrayList);

        void success();
    }

    public interface Presenter {
        void queryRegionTree();

        void addshoppingAddress(String userReceiveName, String userReceiveTel, String province, String city, String region, String userReceiveAddress, String sex, String isDefault, String addressLabel, String lat, String lng);

        /**
         * Takes the same eleven fields as addshoppingAddress plus the address id. Latitude and
         * longitude travel as Strings.
         */
        void editShoppingAddress(String userReceiveName, String userReceiveTel, String province, String city, String region, String userReceiveAddress, String sex, String isDefault, String addressLabel, String lat, String lng, String id);

        void deleteAddress(String userReceiveAddressId);
    }
}
