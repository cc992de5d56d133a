/*
 * Extends the pay password contract on both sides, so a bank card view and presenter must also
 * implement its methods. It then adds card listing and deleting by id.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_mall.bean.BankEntity;
import java.util.List;

/**
 * Bank cards: list and delete.
 */
public class BankCardContract {

    public interface View extends PayPasswordContract.View {
        void showBankList(List<BankEntity> list);

        void showDelBankRes(String result);
    }

    public interface Presenter extends PayPasswordContract.Presenter {
        void delBankById(String bankId);

        void getBanKList();
    }
}
