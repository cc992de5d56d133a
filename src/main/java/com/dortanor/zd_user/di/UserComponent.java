/*
 * Declares the user module's injection entry points as a component scoped to UserScope. It depends
 * on AppComponent for the Retrofit.Builder and OkHttpClient and uses UserModule for the user API.
 * It exposes a DataManager getter and one inject overload per user screen, covering activities and
 * fragments. DaggerUserComponent implements it, is created through its Builder with an
 * AppComponent, and fills each screen's presenter.
 */
package com.dortanor.zd_user.di;

import com.dortanor.zd_common.di.component.AppComponent;
import com.dortanor.zd_common.di.scope.UserScope;
import com.dortanor.zd_user.MineFragment;
import com.dortanor.zd_user.MineFragment2;
import com.dortanor.zd_user.activity.BalanceGoldDetailActivity;
import com.dortanor.zd_user.activity.FocusFansActivity;
import com.dortanor.zd_user.activity.FocusSearchActivity;
import com.dortanor.zd_user.activity.LoginActivity;
import com.dortanor.zd_user.activity.MyBalanceActivity;
import com.dortanor.zd_user.activity.MyGoldActivity;
import com.dortanor.zd_user.activity.NewAccountLoginActivity;
import com.dortanor.zd_user.activity.PayPasswordActivity;
import com.dortanor.zd_user.activity.SettingActivity;
import com.dortanor.zd_user.activity.UserMainActivity;
import com.dortanor.zd_user.activity.VerificationCodeActivity;
import com.dortanor.zd_user.activity.WithdrawActivity;
import com.dortanor.zd_user.fragment.MessageFragment;
import com.dortanor.zd_user.model.DataManager;

import dagger.Component;

/**
 * UserScope ties the cached Retrofit and ApiService to a single component instance. A second
 * component built from the same AppComponent gets its own pair.
 */
@UserScope
@Component(dependencies = AppComponent.class, modules = {UserModule.class})
public interface UserComponent {
    DataManager getDataManager();

    void inject(UserMainActivity userMainActivity);

    void inject(MineFragment mineFragment);

    void inject(LoginActivity loginActivity);

    void inject(NewAccountLoginActivity newAccountLoginActivity);

    void inject(VerificationCodeActivity verificationCodeActivity);

    void inject(SettingActivity settingActivity);

    void inject(MessageFragment messageFragment);

    void inject(FocusFansActivity focusFansActivity);

    void inject(PayPasswordActivity payPasswordActivity);

    void inject(BalanceGoldDetailActivity balanceGoldDetailActivity);

    void inject(WithdrawActivity withdrawActivity);

    void inject(MyGoldActivity myGoldActivity);

    void inject(MyBalanceActivity myBalanceActivity);

    void inject(FocusSearchActivity focusSearchActivity);

    void inject(MineFragment2 mineFragment2);
}
