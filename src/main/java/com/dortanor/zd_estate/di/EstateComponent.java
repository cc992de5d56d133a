/*
 * Declares the estate feature's injection surface. It depends on AppComponent for the
 * Retrofit.Builder and OkHttpClient and draws the Retrofit and ApiService bindings from
 * EstateModule. EstateScope makes those scoped bindings live once per component instance.
 */
package com.dortanor.zd_estate.di;

import com.dortanor.zd_common.di.component.AppComponent;
import com.dortanor.zd_common.di.scope.EstateScope;
import com.dortanor.zd_estate.model.DataManager;
import com.dortanor.zd_estate.ui.activity.AddFamilyActivity;
import com.dortanor.zd_estate.ui.activity.MyFamilyActivity;
import com.dortanor.zd_estate.ui.activity.MyInfoActivity;
import com.dortanor.zd_estate.ui.activity.OwnerCenterActivity;
import com.dortanor.zd_estate.ui.activity.PassCodeActivity;
import com.dortanor.zd_estate.ui.activity.UpdateInfoActivity;
import com.dortanor.zd_estate.ui.activity.ZlPersonListActivity;
import com.dortanor.zd_estate.ui.fragment.CommunityFragment;
import com.dortanor.zd_estate.ui.fragment.PersonalInfoFragment;
import com.dortanor.zd_estate.ui.fragment.RegisterFragment;
import com.dortanor.zd_estate.ui.fragment.SelectCityFragment;
import com.dortanor.zd_estate.ui.fragment.ZLAddPersonFragment;

import dagger.Component;

/**
 * @描述 用于注入的类
 */
@EstateScope
@Component(dependencies = AppComponent.class, modules = EstateModule.class)
public interface EstateComponent {

    /**
     * Returns a new DataManager on each call, backed by the component's shared ApiService.
     */
    DataManager getDataManager();

    /**
     * Injection is resolved by the parameter's static type, so a screen that needs its presenter
     * field filled needs its own overload here.
     */
    void inject(CommunityFragment communityFragment);

    void inject(PersonalInfoFragment personalInfoFragment);

    void inject(RegisterFragment registerFragment);

    void inject(MyFamilyActivity myFamilyActivity);

    void inject(PassCodeActivity passCodeActivity);

    void inject(AddFamilyActivity addFamilyActivity);

    void inject(OwnerCenterActivity ownerCenterActivity);

    void inject(MyInfoActivity myInfoActivity);

    void inject(UpdateInfoActivity updateInfoActivity);

    void inject(ZlPersonListActivity zlPersonListActivity);

    void inject(ZLAddPersonFragment zlAddPersonFragment);

    void inject(SelectCityFragment selectCityFragment);
}
