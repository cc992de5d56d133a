/*
 * Pairs the view and presenter of the balance screen. The presenter's memberAccount request pairs
 * with showMemberAccount, which gives the view a MemberAccount.
 */
package com.dortanor.zd_user.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_user.bean.MemberAccount;

public class MyBalanceContract {
    public interface View extends IView {

        void showMemberAccount(MemberAccount memberAccount);
    }

    public interface Presenter {
        void memberAccount();
    }
}
