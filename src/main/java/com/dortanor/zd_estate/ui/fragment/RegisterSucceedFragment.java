/*
 * Final screen of the registration flow: its one button opens OwnerCenterActivity and closes the
 * host activity. It uses BaseFragment with no presenter type and injects nothing, so it makes no
 * requests of its own.
 */
package com.dortanor.zd_estate.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dortanor.zd_common.mvp.view.BaseFragment;
import com.dortanor.zd_estate.R;
import com.dortanor.zd_estate.ui.activity.OwnerCenterActivity;

public class RegisterSucceedFragment extends BaseFragment implements View.OnClickListener {
    private TextView mtvNext;
    public RegisterSucceedFragment() {
        // Required empty public constructor
    }

    public static RegisterSucceedFragment newInstance() {
        RegisterSucceedFragment fragment = new RegisterSucceedFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void viewInject() {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_succeed;
    }

    @Override
    protected void initView() {
        mtvNext = rootView.findViewById(R.id.tv_next);
        mtvNext.setOnClickListener(this);
    }
    @Override
    protected void initEvent() {

    }
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tv_next){
            // The owner center is started before the host activity finishes, so that activity is
            // not shown again on back.
            openActivity(OwnerCenterActivity.class);
            getActivity().finish();
        }
    }
}
