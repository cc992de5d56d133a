/*
 * bindingBank takes eight strings by position, so callers must keep their order exact. The bank
 * name lookup is paged by a page number and a count, and the view receives a ListRes.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.BankEntity;
import com.dortanor.zd_mall.bean.api.ListRes;

/**
 * Bind a bank card.
 */
public class BindingCardContract {

    public interface View extends IView {
        void bindingSuccess(String result);

        void showBankNameList(ListRes<BankEntity> list);
    }

    public interface Presenter {
        void bindingBank(String name, String bankName, String cardAccount, String address, String bankAddressCode, String bankCode, String province, String unionBankNo);

        void getBankNameList(String bankName, int page, int count);
    }
}
