/*
 * Runs a registration flow as a stack of fragments in the content container, starting with city
 * selection. TransitionEvent messages posted over EventBus drive navigation: forward actions
 * replace the current fragment and push a back-stack entry, and action 0 pops one. stepIndex holds
 * the current step, 1 for the first screen, and changeStatus maps it onto the header's three step
 * indicators and two dividers. The toolbar back button and the system back key both pop one entry
 * and lower the step, or finish the activity once nothing is left to pop.
 */
package com.dortanor.zd_estate;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.router.Routes;
import com.dortanor.zd_common.widget.CircleView;
import com.dortanor.zd_common.widget.MainToolbar;
import com.dortanor.zd_estate.bean.TransitionEvent;
import com.dortanor.zd_estate.ui.fragment.CommunityFragment;
import com.dortanor.zd_estate.ui.fragment.PersonalInfoFragment;
import com.dortanor.zd_estate.ui.fragment.RegisterFragment;
import com.dortanor.zd_estate.ui.fragment.RegisterSucceedFragment;
import com.dortanor.zd_estate.ui.fragment.SelectCityFragment;
import com.dortanor.zd_estate.ui.fragment.ZLAddPersonFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@com.alibaba.android.arouter.facade.annotation.Route(path = Routes.Estate.PAGER_ESTATE)
public class MainActivity extends BaseActivity {

    private View divider2;
    private View divider1;
    private TextView tvRegister;
    private TextView tvPersonalInfo;
    private TextView tvCommunity;
    private CircleView cvRegister;
    private CircleView cvCommunity;
    private CircleView cvPersonalInfo;
    private MainToolbar toolbar;
    /**
     * Step fragments, refreshed by onAttachFragment when fragments are attached.
     */
    private Fragment zlAddPersonFragment;
    private Fragment personalInfoFragment;
    private Fragment communityFragment;
    private Fragment selectCityFragment;
    private Fragment registerFragment;
    private Fragment registerSucceedFragment;
    /**
     * Current step; changeStatus acts only on values 1 to 4 and leaves the header unchanged for
     * any other value.
     */
    private int stepIndex;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_estate_main;
    }


    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so events are received only between those
        // calls.
        EventBus.getDefault().register(this);
        toolbar = findViewById(R.id.toolbar);
        cvCommunity = findViewById(R.id.cv_community);
        cvPersonalInfo = findViewById(R.id.cv_personal_info);
        cvRegister = findViewById(R.id.cv_register);
        tvCommunity = findViewById(R.id.tv_community);
        tvPersonalInfo = findViewById(R.id.tv_personal_info);
        tvRegister = findViewById(R.id.tv_register);
        divider1 = findViewById(R.id.v1);
        divider2 = findViewById(R.id.v2);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Mirrors onBackPressed, so the toolbar arrow and the back key give the same step count.
        toolbar.setLeftClickListener(() -> {
            if(fragmentManager.getBackStackEntryCount()!=0){
                fragmentManager.popBackStack();
                stepIndex--;
                changeStatus();
            }else{
                finish();
            }
        });
        // An empty container means a fresh start: the first screen is added with no back-stack
        // entry, so back on it closes the activity. Otherwise the step is rebuilt from the
        // restored back stack, e.g. two entries give step 3.
        if (fragmentManager.findFragmentById(R.id.content) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            selectCityFragment = new SelectCityFragment();
            transaction.add(R.id.content, selectCityFragment).commitAllowingStateLoss();
            // The field starts at 0, so this sets step 1.
            stepIndex++;
        } else {
            stepIndex = fragmentManager.getBackStackEntryCount() + 1;
            changeStatus();
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if(fragmentManager.getBackStackEntryCount()!=0){
            fragmentManager.popBackStack();
            stepIndex--;
            changeStatus();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void viewInject() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fragments that are already added are skipped. Each replacement is pushed on the back stack
     * under the activity's class name and committed allowing state loss, so a commit after state
     * is saved does not throw.
     */
    private void replaceFragment(Fragment fragment){
        if(!fragment.isAdded()){
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content, fragment);
            transaction.addToBackStack(getContext().getClass().getName());
            transaction.commitAllowingStateLoss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TransitionEvent event) {
        // Action -1 picks the next screen by comparing the event's estate type with two fixed
        // strings; the step rises even when neither string matches and no fragment is shown.
        if (event.getAction() == -1) {
            if (TextUtils.equals("\u6bc5\u667a\u521b\u65b0",event.getEstateType())) {
                communityFragment = CommunityFragment.newInstance(event.getCommubity_data());
                replaceFragment(communityFragment);
            } else if (TextUtils.equals("\u777f\u6f9c\u662d\u6f9c",event.getEstateType())) {
                zlAddPersonFragment = new ZLAddPersonFragment();
                replaceFragment(zlAddPersonFragment);
            }
            stepIndex++;
        } else if (event.getAction() == 0) {
            // Action 0 goes back one screen, like the back key.
            getSupportFragmentManager().popBackStack();
            stepIndex--;
        } else if (event.getAction() == 1) {
            // Actions 1, 2 and 3 each push the next step's fragment with the event's data and
            // advance one step. An unknown action changes nothing, but the header is still
            // refreshed below.
            personalInfoFragment = PersonalInfoFragment.newInstance(event.getCommubity_data());
            replaceFragment(personalInfoFragment);
            stepIndex++;
        } else if (event.getAction() == 2) {
            registerFragment= RegisterFragment.newInstance(event.getCommubity_data(), event.getUser_data());
            replaceFragment(registerFragment);
            stepIndex++;
        } else if (event.getAction() == 3) {
            registerSucceedFragment = RegisterSucceedFragment.newInstance();
            replaceFragment(registerSucceedFragment);
            stepIndex++;
        }
        changeStatus();
    }

    /**
     * Steps before the current one get the complete icon, the current one gets the continue icon
     * and later ones are blank, e.g. step 2 gives complete, continue, empty. At step 4 all three
     * are complete. Only step 1 gives the second divider #F2F4F8; from step 2 on both dividers use
     * #58BE6A.
     */
    private void changeStatus(){
        if(stepIndex==4){
            cvCommunity.setDrawable((BitmapDrawable) getResources().getDrawable(R.drawable.ic_complete));
            divider1.setBackgroundColor(Color.parseColor("#58BE6A"));
            cvPersonalInfo.setDrawable((BitmapDrawable) getResources().getDrawable(R.drawable.ic_complete));
            divider2.setBackgroundColor(Color.parseColor("#58BE6A"));
            cvRegister.setDrawable((BitmapDrawable) getResources().getDrawable(R.drawable.ic_complete));
        }else if(stepIndex==3){
            cvCommunity.setDrawable((BitmapDrawable) getResources().getDrawable(R.drawable.ic_complete));
            divider1.setBackgroundColor(Color.parseColor("#58BE6A"));;
            cvPersonalInfo.setDrawable((BitmapDrawable) getResources().getDrawable(R.drawable.ic_complete));
            divider2.setBackgroundColor(Color.parseColor("#58BE6A"));
            cvRegister.setDrawable((BitmapDrawable) getResources().getDrawable(R.drawable.ic_continue));
        }else if(stepIndex==2){
            cvCommunity.setDrawable((BitmapDrawable) getResources().getDrawable(R.drawable.ic_complete));
            divider1.setBackgroundColor(Color.parseColor("#58BE6A"));
            cvPersonalInfo.setDrawable((BitmapDrawable) getResources().getDrawable(R.drawable.ic_continue));
            divider2.setBackgroundColor(Color.parseColor("#58BE6A"));
            cvRegister.setDrawable(null);
        }else if(stepIndex==1){
            cvCommunity.setDrawable((BitmapDrawable) getResources().getDrawable(R.drawable.ic_continue));
            divider1.setBackgroundColor(Color.parseColor("#58BE6A"));;
            cvPersonalInfo.setDrawable(null);
            divider2.setBackgroundColor(Color.parseColor("#F2F4F8"));
            cvRegister.setDrawable(null);
        }
    }

    /**
     * Runs for every fragment attached here, including those the FragmentManager restores, so the
     * step fields point to the attached instances; SelectCityFragment and ZLAddPersonFragment are
     * not tracked.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if(fragment instanceof CommunityFragment){
            communityFragment = fragment;
        }else if(fragment instanceof PersonalInfoFragment){
            personalInfoFragment = fragment;
        }else if(fragment instanceof RegisterFragment){
            registerFragment = fragment;
        }else if(fragment instanceof RegisterSucceedFragment){
            registerSucceedFragment = fragment;
        }

    }
}
