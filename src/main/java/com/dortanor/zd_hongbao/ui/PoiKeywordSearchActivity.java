/*
 * Declares an activity that implements TextWatcher, returns 0 as its layout id and leaves every
 * lifecycle hook and text callback empty, so this code sets up no views and reacts to no text
 * changes.
 */
package com.dortanor.zd_hongbao.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.dortanor.zd_common.mvp.view.BaseActivity;

public class PoiKeywordSearchActivity extends BaseActivity implements TextWatcher {

    @Override
    protected void viewInject() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
