/*
 * Hosts the three-step merchant application as fragments in R.id.content and colours a step
 * indicator to match the current step. Steps move through MerchantInEvent messages from EventBus:
 * forward actions replace the fragment and push a back-stack entry, and the backward action pops
 * one. stepIndex tracks the step as 1, 2 or 3, and after each move changeStatus repaints the
 * indicator from it. The toolbar's back arrow and the system back key both pop a step while
 * entries remain, and leave the activity when none do.
 */
package com.dortanor.zd_user.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aries.ui.view.radius.RadiusTextView;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.widget.MainToolbar;
import com.dortanor.zd_user.R;
import com.dortanor.zd_user.bean.MerchantInEvent;
import com.dortanor.zd_user.fragment.MerchantStepOneFragment;
import com.dortanor.zd_user.fragment.MerchantStepThreeFragment;
import com.dortanor.zd_user.fragment.MerchantStepTwoFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings({"unused", "ResultOfMethodCallIgnored"})
public class MerchantInStepActivity extends BaseActivity {
    private RadiusTextView cvCommunity, cvPersonalInfo, cvRegister;
    private TextView tvCommunity, tvPersonalInfo, tvRegister;
    private View v1, v2;
    private LinearLayout llV1, llV2;
    private MainToolbar toolbar;
    // References to the step fragments; onAttachFragment keeps them current, including after the
    // fragment manager restores fragments on recreation.
    private Fragment merchantStepOneFragment, merchantStepTwoFragment, merchantStepThreeFragment;

    //第一步：1 第二步：2 第三步 3 完成 4
    private int stepIndex = 0;

    @Override
    protected void viewInject() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_in_step;
    }

    @Override
    protected void initView() {
        // Registration happens in initView rather than initEvent; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        toolbar = findViewById(R.id.toolbar);
        cvCommunity = findViewById(R.id.cv_community);
        cvPersonalInfo = findViewById(R.id.cv_personal_info);
        cvRegister = findViewById(R.id.cv_register);
        tvCommunity = findViewById(R.id.tv_community);
        tvPersonalInfo = findViewById(R.id.tv_personal_info);
        tvRegister = findViewById(R.id.tv_register);
        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        llV1 = (LinearLayout) findViewById(R.id.llV1);
        llV2 = (LinearLayout) findViewById(R.id.llV2);
        FragmentManager supportFragmentManager = getSupportFragmentManager();

        // Same logic as onBackPressed: when back-stack entries exist, one is popped and stepIndex
        // lowered, for example from step 3 with two entries back to step 2; with no entries the
        // activity finishes.
        toolbar.setLeftClickListener(() -> {
            if (supportFragmentManager.getBackStackEntryCount() != 0) {
                supportFragmentManager.popBackStack();
                stepIndex--;
                changeStatus();
            } else {
                finish();
            }
        });
        // A null result means a fresh start: step one is added without a back-stack entry, so it
        // is never popped, and stepIndex goes from 0 to 1 without a repaint. Otherwise fragments
        // were restored, and the step is rebuilt as entries plus one (two entries give step 3) and
        // then repainted.
        if (supportFragmentManager.findFragmentById(R.id.content) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            merchantStepOneFragment = new MerchantStepOneFragment();
            // commitAllowingStateLoss lets the commit go through even after state has been saved,
            // at the cost of the change being lost if the activity is restored.
            transaction.add(R.id.content, merchantStepOneFragment).commitAllowingStateLoss();
            stepIndex++;
        } else {
            stepIndex = supportFragmentManager.getBackStackEntryCount() + 1;
            changeStatus();
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.getBackStackEntryCount() != 0) {
            supportFragmentManager.popBackStack();
            stepIndex--;
            changeStatus();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // The isAdded check skips a fragment already in the manager; every caller passes a fresh
    // newInstance, so the replace happens each time it is called from onMessageEvent. Each replace
    // is pushed on the back stack under the same name, one entry per forward step.
    private void replaceFragment(Fragment fragment) {
        if (!fragment.isAdded()) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content, fragment);
            fragmentTransaction.addToBackStack(getContext().getClass().getName());
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    // Action codes: -1, 1 and 2 replace the content with a new step one, two or three built from
    // the event's params and raise stepIndex; 0 pops one entry and lowers it; any other value
    // leaves stepIndex unchanged. changeStatus runs in every case. Example: on step 1, an action 1
    // event shows step two and sets stepIndex to 2.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MerchantInEvent event) {
        if (event.getAction() == -1) {
            replaceFragment(merchantStepOneFragment = MerchantStepOneFragment.newInstance(event.getParamsData()));
            stepIndex++;
        } else if (event.getAction() == 0) {
            // popBackStack is asynchronous, so stepIndex and the indicator change before the
            // previous fragment is back on screen.
            getSupportFragmentManager().popBackStack();
            stepIndex--;
        } else if (event.getAction() == 1) {
            replaceFragment(merchantStepTwoFragment = MerchantStepTwoFragment.newInstance(event.getParamsData()));
            stepIndex++;
        } else if (event.getAction() == 2) {
            replaceFragment(merchantStepThreeFragment = MerchantStepThreeFragment.newInstance(event.getParamsData()));
            stepIndex++;
        }
        changeStatus();
    }

    // Repaints the two connectors v1 and v2, the step labels and the step badges from stepIndex.
    // Step 1 sets steps two and three to the fixed hex and text9 colours and hides llV2; step 2
    // gives step two main_color, text0 and white while step three keeps the fixed colours; step 3
    // gives both steps the main colours. Step 4, and any value outside 1 to 4, leaves the views
    // unchanged.
    private void changeStatus() {
        //第一步：1 第二步：2 第三步 3 完成 4
        switch (stepIndex) {
            case 4:
                break;
            case 3:
                v1.setBackgroundColor(getResources().getColor(R.color.main_color));
                tvPersonalInfo.setTextColor(getResources().getColor(R.color.text0));
                cvPersonalInfo.setTextColor(getResources().getColor(R.color.white));
                cvPersonalInfo.getDelegate().setBackgroundColor(getResources().getColor(R.color.main_color));
                llV2.setVisibility(View.VISIBLE);
                v2.setBackgroundColor(getResources().getColor(R.color.main_color));
                tvRegister.setTextColor(getResources().getColor(R.color.text0));
                cvRegister.setTextColor(getResources().getColor(R.color.white));
                cvRegister.getDelegate().setBackgroundColor(getResources().getColor(R.color.main_color));
                break;
            case 2:
                v1.setBackgroundColor(getResources().getColor(R.color.main_color));
                tvPersonalInfo.setTextColor(getResources().getColor(R.color.text0));
                cvPersonalInfo.setTextColor(getResources().getColor(R.color.white));
                cvPersonalInfo.getDelegate().setBackgroundColor(getResources().getColor(R.color.main_color));
                llV2.setVisibility(View.VISIBLE);
                v2.setBackgroundColor(Color.parseColor("#EBEEF8"));
                tvRegister.setTextColor(getResources().getColor(R.color.text9));
                cvRegister.setTextColor(Color.parseColor("#C6C6C6"));
                cvRegister.getDelegate().setBackgroundColor(Color.parseColor("#E5EAF8"));
                break;
            case 1:
                v1.setBackgroundColor(Color.parseColor("#EBEEF8"));
                tvPersonalInfo.setTextColor(getResources().getColor(R.color.text9));
                cvPersonalInfo.setTextColor(Color.parseColor("#C6C6C6"));
                cvPersonalInfo.getDelegate().setBackgroundColor(Color.parseColor("#E5EAF8"));

                llV2.setVisibility(View.GONE);
                v2.setBackgroundColor(Color.parseColor("#EBEEF8"));
                tvRegister.setTextColor(getResources().getColor(R.color.text9));
                cvRegister.setTextColor(Color.parseColor("#C6C6C6"));
                cvRegister.getDelegate().setBackgroundColor(Color.parseColor("#E5EAF8"));

        }
    }

    // Keeps the step fields pointing at whichever instance of each step fragment is attached,
    // including fragments the manager recreates itself, for which the assignments in
    // onMessageEvent never ran.
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof MerchantStepOneFragment) {
            merchantStepOneFragment = fragment;
        } else if (fragment instanceof MerchantStepTwoFragment) {
            merchantStepTwoFragment = fragment;
        } else if (fragment instanceof MerchantStepThreeFragment) {
            merchantStepThreeFragment = fragment;
        }
    }
}
