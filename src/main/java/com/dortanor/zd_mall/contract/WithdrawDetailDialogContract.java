/*
 * Declares a View that shows a String result, closes its window and reports a boolean isExist. Its
 * Presenter withdraws with a pay password, price and type, or checks a pay password alone.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;

public class WithdrawDetailDialogContract {

    public interface View extends IView {
        void showSupplierWithDraw(String data);

        void closeWindow();

        void showCheckPayPwdResult(boolean isExist);
    }

    public interface Presenter {
        void supplierWithDraw(String payPwd, String price, String type);

        void checkPayPwd(String payPwd);
    }

}
