/*
 * The presenter fills listAddress with addresses and deletes by an array of ids, reporting through
 * success. After success, ChooseReceiveAddressActivity reloads the list.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.AddressEntity;
import java.util.List;

/**
 * Receive address list.
 */
public class ChooseReceiveAddressContract {

    public interface View extends IView {
        void listAddress(List<AddressEntity> list);

        void success();
    }

    public interface Presenter {
        void getAddressList();

        void deleteAddress(String[] ids);
    }
}
