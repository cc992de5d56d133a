/*
 * Presenter for the pay-password input screen; it adds nothing of its own and takes all behaviour
 * from PayPasswordPresenter, built with an injected DataManager.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.contract.InputPayPwdContract;
import com.dortanor.zd_mall.module.DataManager;

import javax.inject.Inject;

public class InputPayPwdPresenter extends PayPasswordPresenter<InputPayPwdContract.View> implements InputPayPwdContract.Presenter {

    @Inject
    public InputPayPwdPresenter(DataManager manager) {
        super(manager);

    }


}
