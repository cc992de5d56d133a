/*
 * Its View adds nothing to IView and is extended by RegisterContract.View. The Presenter requests
 * a code for a user name, given a TimerCountDown.
 */
package com.dortanor.zd_mall.contract;

import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_common.widget.TimerCountDown;

public class VerificationCodeConstract {
    public interface View extends IView {
    }

    public interface Presenter {
        void getVerificationCode(String userName, TimerCountDown timerCountDown);
    }
}
