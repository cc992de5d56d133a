/*
 * Third step of the merchant sign-up flow under "我的". It inflates the step-three layout and sets
 * up no views or events. newInstance stores a string argument that onCreate copies into
 * paramsData.
 */
package com.dortanor.zd_user.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dortanor.zd_common.mvp.view.BaseFragment;
import com.dortanor.zd_user.R;

/**
 * 我的 - 入驻 - 第三步
 */
public class MerchantStepThreeFragment extends BaseFragment {

    /**
     * Argument key written by newInstance and read in onCreate.
     */
    public static final String PARAMS_DATA = "params_data";

    // 上一页寄传过来的参数数据，如果有用的话
    private String paramsData;

    public MerchantStepThreeFragment() {
    }

    public static MerchantStepThreeFragment newInstance(String params) {
        MerchantStepThreeFragment fragment = new MerchantStepThreeFragment();
        Bundle args = new Bundle();
        args.putString(PARAMS_DATA, params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was created with the bare constructor instead
        // of newInstance, and paramsData then stays null.
        if (getArguments() != null) {
            paramsData = getArguments().getString(PARAMS_DATA);
        }
    }

    @Override
    protected void viewInject() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_merchant_step_three;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {

    }

}
