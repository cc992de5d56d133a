/*
 * Builds the user module's object graph on top of a parent AppComponent. The Builder requires an
 * AppComponent and creates a UserModule when none is given. initialize then chains providers:
 * AppComponent supplies the Retrofit.Builder and OkHttpClient, UserModule turns them into a
 * Retrofit and an ApiService, and DoubleCheck caches each of those two for the life of this
 * component. getDataManager builds a new DataManager and HttpHelper on every call, and each inject
 * method hands its screen a newly made presenter over its own DataManager.
 */
package com.dortanor.zd_user.di;

import com.dortanor.zd_common.di.component.AppComponent;
import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_common.mvp.view.BaseFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.LazyFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.UnUsed;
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
import com.dortanor.zd_user.model.ApiService;
import com.dortanor.zd_user.model.DataManager;
import com.dortanor.zd_user.model.http.HttpHelper;
import com.dortanor.zd_user.model.http.HttpHelper_Factory;
import com.dortanor.zd_user.model.http.PacketsHelper;
import com.dortanor.zd_user.presenter.DealDetailPresenter;
import com.dortanor.zd_user.presenter.FocusFansPresenter;
import com.dortanor.zd_user.presenter.FocusSearchPresenter;
import com.dortanor.zd_user.presenter.GoldPresenter;
import com.dortanor.zd_user.presenter.LoginPresenter;
import com.dortanor.zd_user.presenter.MessagePresenter;
import com.dortanor.zd_user.presenter.MyBalancePresenter;
import com.dortanor.zd_user.presenter.PayPasswordPresenter;
import com.dortanor.zd_user.presenter.SettingPresenter;
import com.dortanor.zd_user.presenter.UserMainPresenter;
import com.dortanor.zd_user.presenter.WithdrawPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements every UserComponent method. Instances come only from Builder.build, because the
 * constructor is private.
 */
@SuppressWarnings("unchecked")
public final class DaggerUserComponent implements UserComponent {
    /**
     * Adapters over the parent component. They call AppComponent on every get, so nothing is
     * cached at this level.
     */
    private AppComponentOkHttpClientProvider provideOkHttpClientProvider;
    private AppComponentRetrofitBuilderProvider provideRetrofitBuilderProvider;
    /**
     * initialize wraps these in DoubleCheck, so the Retrofit and the ApiService are each created
     * once, on the first get. Every HttpHelper this component makes then shares them.
     */
    private Provider<Retrofit> provideUserRetrofitProvider;
    private Provider<ApiService> provideUserApiProvider;
    /**
     * Each call returns a new presenter with its own DataManager, so no two injected screens share
     * a presenter. The same holds for every get...Presenter method below.
     */
    private UserMainPresenter getUserMainPresenter() {
        return new UserMainPresenter(getDataManager());
    }

    private LoginPresenter getLoginPresenter() {
        return new LoginPresenter(getDataManager());
    }

    private SettingPresenter getSettingPresenter() {
        return new SettingPresenter(getDataManager());
    }

    private MessagePresenter getMessagePresenter() {
        return new MessagePresenter(getDataManager());
    }

    private FocusFansPresenter getFocusFansPresenter() {
        return new FocusFansPresenter(getDataManager());
    }

    private PayPasswordPresenter getPayPasswordPresenter() {
        return new PayPasswordPresenter(getDataManager());
    }

    /**
     * BalanceGoldDetailActivity receives this DealDetailPresenter. The screen and presenter names
     * differ, so follow this pairing when tracing that screen.
     */
    private DealDetailPresenter getDealDetailPresenter() {
        return new DealDetailPresenter(getDataManager());
    }

    private WithdrawPresenter getWithdrawPresenter() {
        return new WithdrawPresenter(getDataManager());
    }

    private GoldPresenter getGoldPresenter() {
        return new GoldPresenter(getDataManager());
    }

    private MyBalancePresenter getMyBalancePresenter() {
        return new MyBalancePresenter(getDataManager());
    }

    private FocusSearchPresenter getFocusSearchPresenter() {
        return new FocusSearchPresenter(getDataManager());
    }

    /**
     * Private, so Builder.build is the only way in, and build guarantees that appComponent is
     * non-null before initialize reads it.
     */
    private DaggerUserComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A new HttpHelper with a new PacketsHelper is made on each call. Only the ApiService inside
     * it is shared, because it comes from the cached provider.
     */
    private HttpHelper getHttpHelper() {
        return HttpHelper_Factory.newHttpHelper(provideUserApiProvider.get(), new PacketsHelper());
    }

    /**
     * Order matters here. The two AppComponent adapters must exist before the Retrofit factory
     * reads them, and the Retrofit provider must exist before the ApiService factory. Reordering
     * these lines would pass still-null fields into create.
     */
    private void initialize(final Builder builder) {
        this.provideRetrofitBuilderProvider = new AppComponentRetrofitBuilderProvider(builder.appComponent);
        this.provideOkHttpClientProvider = new AppComponentOkHttpClientProvider(builder.appComponent);
        // builder.userModule cannot be null here, because build fills in a default UserModule.
        this.provideUserRetrofitProvider = DoubleCheck.provider(UserModule_ProvideUserRetrofitFactory.create(builder.userModule, this.provideRetrofitBuilderProvider, this.provideOkHttpClientProvider));
        this.provideUserApiProvider = DoubleCheck.provider(UserModule_ProvideUserApiFactory.create(builder.userModule, this.provideUserRetrofitProvider));
    }

    /**
     * Public through UserComponent, so other code can get a DataManager without injection. Each
     * call returns a new DataManager over a new HttpHelper.
     */
    @Override
    public DataManager getDataManager() {
        return new DataManager(getHttpHelper());
    }

    /**
     * Each inject override delegates to a private inject helper. That helper sets the screen's
     * presenter through the base-class members injector.
     */
    @Override
    public void inject(UserMainActivity activity) {
        injectUserMainActivity(activity);
    }

    @Override
    public void inject(MineFragment fragment) {
        injectMineFragment(fragment);
    }

    /**
     * LoginActivity, NewAccountLoginActivity and VerificationCodeActivity all receive a
     * LoginPresenter, each its own instance.
     */
    @Override
    public void inject(LoginActivity activity) {
        injectLoginActivity(activity);
    }

    @Override
    public void inject(NewAccountLoginActivity activity) {
        injectNewAccountLoginActivity(activity);
    }

    @Override
    public void inject(VerificationCodeActivity activity) {
        injectVerificationCodeActivity(activity);
    }

    @Override
    public void inject(SettingActivity activity) {
        injectSettingActivity(activity);
    }

    @Override
    public void inject(MessageFragment fragment) {
        injectMessageFragment(fragment);
    }

    @Override
    public void inject(FocusFansActivity activity) {
        injectFocusFansActivity(activity);
    }

    @Override
    public void inject(PayPasswordActivity activity) {
        injectPayPasswordActivity(activity);
    }

    @Override
    public void inject(BalanceGoldDetailActivity activity) {
        injectBalanceGoldDetailActivity(activity);
    }

    @Override
    public void inject(WithdrawActivity activity) {
        injectWithdrawActivity(activity);
    }

    @Override
    public void inject(MyGoldActivity activity) {
        injectMyGoldActivity(activity);
    }

    @Override
    public void inject(MyBalanceActivity activity) {
        injectMyBalanceActivity(activity);
    }

    @Override
    public void inject(FocusSearchActivity activity) {
        injectFocusSearchActivity(activity);
    }

    @Override
    public void inject(MineFragment2 fragment) {
        injectMineFragment2(fragment);
    }

    /**
     * The callers above ignore the returned instance; what matters is the side effect on it.
     */
    private UserMainActivity injectUserMainActivity(UserMainActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getUserMainPresenter());
        return instance;
    }

    /**
     * Fragments get their presenter through BaseFragment_MembersInjector and also get a new UnUsed
     * through LazyFragment_MembersInjector. MineFragment, MineFragment2 and MessageFragment all
     * follow this pattern. MineFragment and MineFragment2 take UserMainPresenter, the same type
     * UserMainActivity gets.
     */
    private MineFragment injectMineFragment(MineFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getUserMainPresenter());
        LazyFragment_MembersInjector.injectUnUsed(instance, new UnUsed());
        return instance;
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
        return instance;
    }

    private NewAccountLoginActivity injectNewAccountLoginActivity(NewAccountLoginActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
        return instance;
    }

    private VerificationCodeActivity injectVerificationCodeActivity(VerificationCodeActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
        return instance;
    }

    private SettingActivity injectSettingActivity(SettingActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getSettingPresenter());
        return instance;
    }

    private MessageFragment injectMessageFragment(MessageFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getMessagePresenter());
        LazyFragment_MembersInjector.injectUnUsed(instance, new UnUsed());
        return instance;
    }

    private FocusFansActivity injectFocusFansActivity(FocusFansActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getFocusFansPresenter());
        return instance;
    }

    private PayPasswordActivity injectPayPasswordActivity(PayPasswordActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getPayPasswordPresenter());
        return instance;
    }

    private BalanceGoldDetailActivity injectBalanceGoldDetailActivity(BalanceGoldDetailActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getDealDetailPresenter());
        return instance;
    }

    private WithdrawActivity injectWithdrawActivity(WithdrawActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getWithdrawPresenter());
        return instance;
    }

    private MyGoldActivity injectMyGoldActivity(MyGoldActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getGoldPresenter());
        return instance;
    }

    private MyBalanceActivity injectMyBalanceActivity(MyBalanceActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getMyBalancePresenter());
        return instance;
    }

    private FocusSearchActivity injectFocusSearchActivity(FocusSearchActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getFocusSearchPresenter());
        return instance;
    }

    private MineFragment2 injectMineFragment2(MineFragment2 instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getUserMainPresenter());
        LazyFragment_MembersInjector.injectUnUsed(instance, new UnUsed());
        return instance;
    }

    /**
     * Forwards to AppComponent.provideRetrofitBuilder on each get. It throws a
     * NullPointerException if that call returns null, so a null builder never reaches UserModule.
     */
    private static class AppComponentRetrofitBuilderProvider implements Provider<Retrofit.Builder> {
        private final AppComponent appComponent;

        AppComponentRetrofitBuilderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Retrofit.Builder get() {
            Retrofit.Builder builder = Preconditions.checkNotNull(appComponent.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable component method");
            return builder;
        }
    }

    /**
     * Applies the same forwarding and null check to the OkHttpClient that the Retrofit instance
     * uses.
     */
    private static class AppComponentOkHttpClientProvider implements Provider<OkHttpClient> {
        private final AppComponent appComponent;

        AppComponentOkHttpClientProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public OkHttpClient get() {
            OkHttpClient c = Preconditions.checkNotNull(appComponent.provideOkHttpClient(), "Cannot return null from a non-@Nullable component method");
            return c;
        }
    }

    /**
     * Collects the parent component and an optional module before build. Its setters reject null
     * at once, not at build time.
     */
    public static final class Builder {
        private UserModule userModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * For example, builder().appComponent(app).build() succeeds with a default UserModule.
         * builder().build() alone throws an IllegalStateException naming AppComponent, because the
         * parent has no fallback.
         */
        public UserComponent build() {
            if (userModule == null) {
                this.userModule = new UserModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerUserComponent(this);
        }

        /**
         * Passing null throws here instead of falling back to the default module.
         */
        public Builder userModule(UserModule userModule) {
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }

        /**
         * Required: build throws if this was never called.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
