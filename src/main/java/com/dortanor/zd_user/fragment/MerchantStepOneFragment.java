/*
 * First step of the merchant sign-up ("入驻") flow under "我的". It shows the step-one layout and a
 * next button. Pressing next posts a MerchantInEvent with step value 1 on the default EventBus, so
 * the step change goes to whoever subscribes rather than to a direct caller. newInstance places a
 * string in the arguments and onCreate reads it back into paramsData.
 */
package com.dortanor.zd_user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dortanor.zd_common.mvp.view.BaseFragment;
import com.dortanor.zd_user.R;
import com.dortanor.zd_user.bean.MerchantInEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的 - 入驻 - 第一步
 */
public class MerchantStepOneFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument key shared by newInstance and onCreate; the step two and step three fragments use
     * the same key text.
     */
    public static final String PARAMS_DATA = "params_data";

    // 上一页寄传过来的参数数据，如果有用的话
    private String paramsData;

    private TextView tv_next;

    public MerchantStepOneFragment() {
    }

    public static MerchantStepOneFragment newInstance(String params) {
        MerchantStepOneFragment fragment = new MerchantStepOneFragment();
        Bundle args = new Bundle();
        args.putString(PARAMS_DATA, params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paramsData = getArguments().getString(PARAMS_DATA);
        }
    }

    @Override
    protected void viewInject() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_merchant_step_one;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        // rootView comes from the base fragment, so this lookup works only after the layout from
        // getLayoutId has been inflated.
        tv_next = rootView.findViewById(R.id.tv_next);

        tv_next.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            // Posts on the process-wide default bus with step number 1; the second argument is a
            // fixed string.
            EventBus.getDefault().post(new MerchantInEvent(1, "gson.toJson(map)"));
        }
    }
}
