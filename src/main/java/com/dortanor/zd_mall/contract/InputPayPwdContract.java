/*
 * Adds nothing to PayPasswordContract, because both interfaces are empty subinterfaces of that
 * contract's View and Presenter.
 */
package com.dortanor.zd_mall.contract;

/**
 * Pay password input screen.
 */
public class InputPayPwdContract {

    public interface View extends PayPasswordContract.View {
    }

    public interface Presenter extends PayPasswordContract.Presenter {
    }
}
