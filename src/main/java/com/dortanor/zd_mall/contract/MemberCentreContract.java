/*
 * Declares the member-centre contract. The Presenter loads user and member info, opens or renews
 * membership, polls a pay state by flow number and starts a recharge, while the View receives
 * these results.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_mall.bean.MemberEntity;
import com.dortanor.zd_mall.bean.UserEntity;
import java.math.BigDecimal;

/**
 * Member centre: member info, open or renew VIP.
 */
public class MemberCentreContract {

    public interface View extends IView {
        void setMemberInfo(MemberEntity memberEntity);

        void setUserInfo(UserEntity userEntity);

        /**
         * The argument is a boxed Boolean, so it can be null as well as true or false.
         */
        void payStatus(Boolean paid);

        void rechargeOrderInfo(String info);
    }

    public interface Presenter {
        void getUserInfo();

        void memberInfo(String token);

        /**
         * The boolean picks between opening and renewing, and period sets the length for either.
         */
        void openOrRenewalMember(boolean openOrRenewal, String token, int period, String trPayFlowNo, String accountName, String accountNumber, String payPwd);

        void queryMemberPayState(String trPayFlowNo);

        void rechargeMember(int payType, int period, BigDecimal amount);
    }
}
