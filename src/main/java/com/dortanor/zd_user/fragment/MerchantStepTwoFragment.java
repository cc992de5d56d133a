/*
 * Second step of the merchant sign-up flow, where merchant details are entered in a form of rows
 * and text fields. initView looks up the next button and seven clickable rows from the step-two
 * layout and routes all of their clicks to this fragment's onClick. Pressing next posts a
 * MerchantInEvent with step value 2 on the default EventBus, which tells subscribers the flow has
 * moved past this step. newInstance and onCreate pass a string through the arguments into
 * paramsData.
 */
package com.dortanor.zd_user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dortanor.zd_common.mvp.view.BaseFragment;
import com.dortanor.zd_user.R;
import com.dortanor.zd_user.bean.MerchantInEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的 - 入驻 - 第二步
 */
public class MerchantStepTwoFragment extends BaseFragment implements View.OnClickListener {

    public static final String PARAMS_DATA = "params_data";

    // 上一页寄传过来的参数数据，如果有用的话
    private String paramsData;

    /**
     * Next button; its click is the one that posts the step event.
     */
    private TextView tv_next;

    /**
     * Rows for type, city, address, logo, storefront people, images and licence. Each one uses
     * this fragment as its click listener.
     */
    private LinearLayout llMerchantType;
    private LinearLayout llMerchantCity;
    private LinearLayout llMerchantAddress;
    private LinearLayout llMerchantLogo;
    private LinearLayout llMerchantMen;
    private LinearLayout llMerchantImage;
    private LinearLayout llMerchantLicense;

    private EditText etName;
    private EditText etAddress;

    private TextView tvMerchantType;
    private TextView tvMerchantCity;
    private TextView tvMerchantAddress;


    public MerchantStepTwoFragment() {
    }

    public static MerchantStepTwoFragment newInstance(String params) {
        MerchantStepTwoFragment fragment = new MerchantStepTwoFragment();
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
        return R.layout.fragment_merchant_step_two;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        tv_next = rootView.findViewById(R.id.tv_next);

        llMerchantType = rootView.findViewById(R.id.llMerchantType);
        llMerchantCity = rootView.findViewById(R.id.llMerchantCity);
        llMerchantAddress = rootView.findViewById(R.id.llMerchantAddress);
        llMerchantLogo = rootView.findViewById(R.id.llMerchantLogo);
        llMerchantMen = rootView.findViewById(R.id.llMerchantMen);
        llMerchantImage = rootView.findViewById(R.id.llMerchantImage);
        llMerchantLicense = rootView.findViewById(R.id.llMerchantLicense);


        // All eight views share one listener, so onClick tells them apart by view id.
        tv_next.setOnClickListener(this);
        llMerchantType.setOnClickListener(this);
        llMerchantCity.setOnClickListener(this);
        llMerchantAddress.setOnClickListener(this);
        llMerchantLogo.setOnClickListener(this);
        llMerchantMen.setOnClickListener(this);
        llMerchantImage.setOnClickListener(this);
        llMerchantLicense.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the R.id.tv_next id triggers an action here; clicks on the other rows match no
        // branch and return without effect.
        if (v.getId() == R.id.tv_next) {
            // Step value 2 follows the 1 posted by the step-one fragment, so a subscriber can tell
            // which step was completed.
            EventBus.getDefault().post(new MerchantInEvent(2, "gson.toJson(map)"));
        }
    }
}
