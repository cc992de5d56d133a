/*
 * Operations a presenter may call on its screen, including access to its Context.
 */
package com.dortanor.zd_common.mvp.view;

import android.content.Context;

public interface IView {
    void showToast(String msg);

    void showLoadingDialog();

    void hideLoadingDialog();

    Context getContext();
}
