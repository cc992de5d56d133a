/*
 * Pairs the view and presenter of a points screen. The presenter fetches the points config list, a
 * text config and the member account, and submits a points recharge. Each request has a view
 * callback taking the GoldBean list, the text, a MemberAccount or the recharge result string.
 */
package com.dortanor.zd_user.contract;

import com.dortanor.zd_common.mvp.presenter.IPresenter;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_user.bean.GoldBean;
import com.dortanor.zd_user.bean.MemberAccount;

import java.util.List;

public class GoldContract {
    public interface View extends IView {

        void showPointsConfigList(List<GoldBean> list);

        void showPointsTextConfig(String string);

        void showMemberAccount(MemberAccount memberAccount);

        void rechargePointsResult(String string);
    }

    public interface Presenter extends IPresenter<View> {
        void getPointsConfigList();

        void getPointsTextConfig();

        void memberAccount();

        void rechargePoints(String payAmount, String realityAmount,String pointsConfigId,int payType);
    }
}
